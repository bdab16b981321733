/*
 * Holds fixed push-notification content as lists of string-resource IDs and PushContentConfig
 * objects, and keeps per-type push records in PrefsStore. The daily counter links getPushCount and
 * recordPushCount through one string per PushType in the form date, colon, count. Because of this,
 * a new day resets the count to zero on read, with no clearing step. Last push, last click and
 * last media push times are plain long entries, with a shared fallback key when no type is given.
 * allTitles and allTexts join their groups in the same order, so each has 31 entries and equal
 * indexes pair a title with its text. The knowledge configs and knowledge lists read string arrays
 * from app resources on every call, while the workout red-dot time is cached in memory and
 * mirrored to prefs.
 */
package app.push

import com.blankj.utilcode.util.Utils
import com.easyweightloss.homeworkoutforlazy.R
import com.ixlenix.workoutlazy.pigeon.PigeonMain
import time.TimeFormat
import util.PrefsStore

/**
 * 推送内容管理器
 * 负责管理不同类型推送的内容配置
 */
object PushContentManager {

    // 上次点击运动红点的时间
    private var lastWorkoutRedDotClickTime = PrefsStore.getLong("KEY_LAST_WORKOUT_RED_DOT_CLICK_TIME", 0L)

    // 运动提醒内容
    val exerciseReminder = PushContentConfig(
        contentIds = listOf(
            R.string.fit_push_exercise_reminder1,
            R.string.fit_push_exercise_reminder2,
            R.string.fit_push_exercise_reminder3,
            R.string.fit_push_exercise_reminder4,
            R.string.fit_push_exercise_reminder5,
            R.string.fit_push_exercise_reminder6,
            R.string.fit_push_exercise_reminder7,
            R.string.fit_push_exercise_reminder8,
            R.string.fit_push_exercise_reminder9,
            R.string.fit_push_exercise_reminder10,
            R.string.fit_push_exercise_reminder11,
            R.string.fit_push_exercise_reminder12
        ),
        titleRes = R.string.fit_push_exercise_title_keeptime,
        subtitleRes = R.string.fit_push_exercise_title_keeptime,
        buttonRes = R.string.fit_common_btn_start,
        imgPath = ""
    )

    // 饮食提醒内容
    val recipeReminder = PushContentConfig(
        contentIds = listOf(
            R.string.fit_push_recipe_reminder1,
            R.string.fit_push_recipe_reminder2,
            R.string.fit_push_recipe_reminder3,
            R.string.fit_push_recipe_reminder4,
            R.string.fit_push_recipe_reminder5,
            R.string.fit_push_recipe_reminder6,
            R.string.fit_push_recipe_reminder7,
            R.string.fit_push_recipe_reminder8,
            R.string.fit_push_recipe_reminder9,
            R.string.fit_push_recipe_reminder10,
            R.string.fit_push_recipe_reminder11,
            R.string.fit_push_recipe_reminder12,
            R.string.fit_push_recipe_reminder13,
            R.string.fit_push_recipe_reminder14,
            R.string.fit_push_recipe_reminder15,
            R.string.fit_push_recipe_reminder16,
            R.string.fit_push_recipe_reminder17,
            R.string.fit_push_recipe_reminder18,
            R.string.fit_push_recipe_reminder19,
            R.string.fit_push_recipe_reminder20
        ),
        titleRes = R.string.fit_push_recipe_title1,
        subtitleRes = R.string.fit_push_recipe_title1,
        buttonRes = R.string.fit_push_btn_viewrecipes,
        imgPath = ""
    )

    // 水提醒标题
    private val waterTitleReminders = listOf(
        R.string.fit_push_water_title_reminder1,
        R.string.fit_push_water_title_reminder2,
        R.string.fit_push_water_title_reminder3,
        R.string.fit_push_water_title_reminder4,
        R.string.fit_push_water_title_reminder5,
        R.string.fit_push_water_title_reminder6,
        R.string.fit_push_water_title_reminder7,
        R.string.fit_push_water_title_reminder8,
        R.string.fit_push_water_title_reminder9,
        R.string.fit_push_water_title_reminder10,
        R.string.fit_push_water_title_reminder11,
        R.string.fit_push_water_title_reminder12,
        R.string.fit_push_water_title_reminder13,
        R.string.fit_push_water_title_reminder14,
        R.string.fit_push_water_title_reminder15,
        R.string.fit_push_water_title_reminder16,
        R.string.fit_push_water_title_reminder17,
        R.string.fit_push_water_title_reminder18,
        R.string.fit_push_water_title_reminder19,
        R.string.fit_push_water_title_reminder20
    )

    // 水提醒内容
    private val waterReminder = PushContentConfig(
        contentIds = listOf(
            R.string.fit_push_water_reminder1,
            R.string.fit_push_water_reminder2,
            R.string.fit_push_water_reminder3,
            R.string.fit_push_water_reminder4,
            R.string.fit_push_water_reminder5,
            R.string.fit_push_water_reminder6,
            R.string.fit_push_water_reminder7,
            R.string.fit_push_water_reminder8,
            R.string.fit_push_water_reminder9,
            R.string.fit_push_water_reminder10,
            R.string.fit_push_water_reminder11,
            R.string.fit_push_water_reminder12,
            R.string.fit_push_water_reminder13,
            R.string.fit_push_water_reminder14,
            R.string.fit_push_water_reminder15,
            R.string.fit_push_water_reminder16,
            R.string.fit_push_water_reminder17,
            R.string.fit_push_water_reminder18,
            R.string.fit_push_water_reminder19,
            R.string.fit_push_water_reminder20
        ),
        titleRes = R.string.fit_push_recipe_title1,
        subtitleRes = R.string.fit_push_recipe_title1,
        buttonRes = R.string.fit_drink_btn_drink,
        imgPath = ""
    )

    // 水指南标题
    val waterTitleGuides = listOf(
        R.string.fit_push_water_title_guide1,
        R.string.fit_push_water_title_guide2,
        R.string.fit_push_water_title_guide3,
        R.string.fit_push_water_title_guide4,
        R.string.fit_push_water_title_guide5,
        R.string.fit_push_water_title_guide6,
        R.string.fit_push_water_title_guide7,
        R.string.fit_push_water_title_guide8,
        R.string.fit_push_water_title_guide9,
        R.string.fit_push_water_title_guide10,
        R.string.fit_push_water_title_guide11,
        R.string.fit_push_water_title_guide12,
        R.string.fit_push_water_title_guide13,
        R.string.fit_push_water_title_guide14
    )

    // 水指南内容
    val waterGuide = PushContentConfig(
        contentIds = listOf(
            R.string.fit_push_water_guide1,
            R.string.fit_push_water_guide2,
            R.string.fit_push_water_guide3,
            R.string.fit_push_water_guide4,
            R.string.fit_push_water_guide5,
            R.string.fit_push_water_guide6,
            R.string.fit_push_water_guide7,
            R.string.fit_push_water_guide8,
            R.string.fit_push_water_guide9,
            R.string.fit_push_water_guide10,
            R.string.fit_push_water_guide11,
            R.string.fit_push_water_guide12,
            R.string.fit_push_water_guide13,
            R.string.fit_push_water_guide14
        ),
        titleRes = R.string.fit_push_recipe_title1,
        subtitleRes = R.string.fit_push_recipe_title1,
        buttonRes = R.string.fit_drink_btn_drink,
        imgPath = ""
    )

    // 步数提醒内容
    val stepReminder = PushContentConfig(
        contentIds = listOf(
            R.string.fit_push_step_reminder1,
            R.string.fit_push_step_reminder2,
            R.string.fit_push_step_reminder3,
            R.string.fit_push_step_reminder4,
            R.string.fit_push_step_reminder5,
            R.string.fit_push_step_reminder6,
            R.string.fit_push_step_reminder7,
            R.string.fit_push_step_reminder8,
            R.string.fit_push_step_reminder9,
            R.string.fit_push_step_reminder10,
            R.string.fit_push_step_reminder11,
            R.string.fit_push_step_reminder12,
            R.string.fit_push_step_reminder13,
            R.string.fit_push_step_reminder14,
            R.string.fit_push_step_reminder15,
            R.string.fit_push_step_reminder16,
            R.string.fit_push_step_reminder17,
            R.string.fit_push_step_reminder18,
            R.string.fit_push_step_reminder19,
            R.string.fit_push_step_reminder20
        ),
        titleRes = R.string.fit_push_step_title,
        subtitleRes = R.string.fit_push_step_title,
        buttonRes = R.string.fit_common_btn_go,
        imgPath = ""
    )

    // 问答提醒内容
    val quizReminder = PushContentConfig(
        contentIds = emptyList(),
        titleRes = R.string.fit_push_title_torf,
        subtitleRes = R.string.fit_push_title_torf,
        buttonRes = R.string.fit_common_btn_torf,
        imgPath = ""
    )

    // 臀部训练标题列表
    val buttTitles = listOf(
        R.string.fit_new_fitbutt_title1, R.string.fit_new_fitbutt_title2,
        R.string.fit_new_fitbutt_title3, R.string.fit_new_fitbutt_title4,
        R.string.fit_new_fitbutt_title5, R.string.fit_new_fitbutt_title6,
        R.string.fit_new_fitbutt_title7, R.string.fit_new_fitbutt_title8,
        R.string.fit_new_fitbutt_title9, R.string.fit_new_fitbutt_title10
    )

    // 腹部训练标题列表
    val absTitles = listOf(
        R.string.fit_new_fitabs_title1, R.string.fit_new_fitabs_title2,
        R.string.fit_new_fitabs_title3, R.string.fit_new_fitabs_title4,
        R.string.fit_new_fitabs_title5, R.string.fit_new_fitabs_title6,
        R.string.fit_new_fitabs_title7, R.string.fit_new_fitabs_title8
    )

    // 懒人训练标题列表
    val lazyTitles = listOf(
        R.string.fit_new_fitlazy_title1, R.string.fit_new_fitlazy_title2,
        R.string.fit_new_fitlazy_title3, R.string.fit_new_fitlazy_title4,
        R.string.fit_new_fitlazy_title5
    )

    // 手臂训练标题列表
    val armTitles = listOf(
        R.string.fit_new_fitarm_title1, R.string.fit_new_fitarm_title2,
        R.string.fit_new_fitarm_title3, R.string.fit_new_fitarm_title4
    )

    // 脸部训练标题列表
    val faceTitles = listOf(
        R.string.fit_new_fitface_title1, R.string.fit_new_fitface_title2,
        R.string.fit_new_fitface_title3, R.string.fit_new_fitface_title4
    )

    // 运动详情提醒标题列表
    val allTitles = buttTitles + absTitles + lazyTitles + armTitles + faceTitles

    // 臀部训练文本列表
    private val buttTexts = listOf(
        R.string.fit_new_fitbutt_text1, R.string.fit_new_fitbutt_text2,
        R.string.fit_new_fitbutt_text3, R.string.fit_new_fitbutt_text4,
        R.string.fit_new_fitbutt_text5, R.string.fit_new_fitbutt_text6,
        R.string.fit_new_fitbutt_text7, R.string.fit_new_fitbutt_text8,
        R.string.fit_new_fitbutt_text9, R.string.fit_new_fitbutt_text10
    )

    // 腹部训练文本列表
    private val absTexts = listOf(
        R.string.fit_new_fitabs_text1, R.string.fit_new_fitabs_text2,
        R.string.fit_new_fitabs_text3, R.string.fit_new_fitabs_text4,
        R.string.fit_new_fitabs_text5, R.string.fit_new_fitabs_text6,
        R.string.fit_new_fitabs_text7, R.string.fit_new_fitabs_text8
    )

    // 懒人训练文本列表
    private val lazyTexts = listOf(
        R.string.fit_new_fitlazy_text1, R.string.fit_new_fitlazy_text2,
        R.string.fit_new_fitlazy_text3, R.string.fit_new_fitlazy_text4,
        R.string.fit_new_fitlazy_text5
    )

    // 手臂训练文本列表
    private val armTexts = listOf(
        R.string.fit_new_fitarm_text1, R.string.fit_new_fitarm_text2,
        R.string.fit_new_fitarm_text3, R.string.fit_new_fitarm_text4
    )

    // 脸部训练文本列表
    private val faceTexts = listOf(
        R.string.fit_new_fitface_text1, R.string.fit_new_fitface_text2,
        R.string.fit_new_fitface_text3, R.string.fit_new_fitface_text4
    )

    // 运动详情提醒文本列表
    val allTexts = buttTexts + absTexts + lazyTexts + armTexts + faceTexts

    // 菜谱提醒标题列表
    val recipeReminderTitles = listOf(
        R.string.fit_new_recipereminder_title1, R.string.fit_new_recipereminder_title2,
        R.string.fit_new_recipereminder_title3, R.string.fit_new_recipereminder_title4,
        R.string.fit_new_recipereminder_title5, R.string.fit_new_recipereminder_title6,
        R.string.fit_new_recipereminder_title7, R.string.fit_new_recipereminder_title8,
        R.string.fit_new_recipereminder_title9, R.string.fit_new_recipereminder_title10,
        R.string.fit_new_recipereminder_title11, R.string.fit_new_recipereminder_title12,
        R.string.fit_new_recipereminder_title13, R.string.fit_new_recipereminder_title14,
        R.string.fit_new_recipereminder_title15, R.string.fit_new_recipereminder_title16,
        R.string.fit_new_recipereminder_title17, R.string.fit_new_recipereminder_title18,
        R.string.fit_new_recipereminder_title19, R.string.fit_new_recipereminder_title20
    )

    // 菜谱提醒文本列表
    val recipeReminderTexts = listOf(
        R.string.fit_new_recipereminder_text1, R.string.fit_new_recipereminder_text2,
        R.string.fit_new_recipereminder_text3, R.string.fit_new_recipereminder_text4,
        R.string.fit_new_recipereminder_text5, R.string.fit_new_recipereminder_text6,
        R.string.fit_new_recipereminder_text7, R.string.fit_new_recipereminder_text8,
        R.string.fit_new_recipereminder_text9, R.string.fit_new_recipereminder_text10,
        R.string.fit_new_recipereminder_text11, R.string.fit_new_recipereminder_text12,
        R.string.fit_new_recipereminder_text13, R.string.fit_new_recipereminder_text14,
        R.string.fit_new_recipereminder_text15, R.string.fit_new_recipereminder_text16,
        R.string.fit_new_recipereminder_text17, R.string.fit_new_recipereminder_text18,
        R.string.fit_new_recipereminder_text19, R.string.fit_new_recipereminder_text20
    )

    /**
     * 获取当前日期（yyyy-MM-dd格式）
     */
    fun getTodayDate(): String = TimeFormat.formatTime(System.currentTimeMillis(), "yyyy-MM-dd")

    /**
     * 获取指定类型推送的当日发送次数
     */
    fun getPushCount(messageType: PigeonMain.PushType): Long {
        // Reads the stored "date:count" string for this type; the key embeds the enum name, so
        // each PushType keeps its own counter.
        val data = PrefsStore.getString("KEY_LAST_DATE_PUSH_COUNT_${messageType.name}")
        // No stored value means this type has never been counted, so the count is zero.
        return if (data == null) {
            0L
        } else {
            // Splitting on the colon puts the date at index 0 and the count at index 1, matching
            // the format recordPushCount writes.
            val split = data.split(":")
            // The count applies only if it was written today. With today's date as the prefix and
            // 3 after the colon, the result is 3; a prefix from any earlier day gives 0, which is
            // how the counter resets each day.
            if (split[0] == getTodayDate()) {
                split[1].toLong()
            } else {
                0L
            }
        }
    }

    /**
     * 记录指定类型推送的发送次数
     */
    fun recordPushCount(messageType: PigeonMain.PushType) {
        // Reads through getPushCount, so a count left from an earlier day is treated as 0 before
        // incrementing.
        val count = getPushCount(messageType)
        // Overwrites the whole entry with today's date. A stale count of 5 from yesterday becomes
        // today:1, and a count of 2 from today becomes today:3.
        PrefsStore.putString("KEY_LAST_DATE_PUSH_COUNT_${messageType.name}", "${getTodayDate()}:${count + 1}")
    }


    /**
     * 保存最后推送时间
     */
    public fun saveLastPushTime(
        timestamp: Long,
        pushType: PigeonMain.PushType? = null
    ) {
        // A given type maps to its own key built from the enum name; a null type falls back to the
        // shared _LAST key. An untyped save and a typed save therefore write separate entries.
        val key = pushType?.let { "KEY_LAST_PUSH_TIME_${it.name}" } ?: "KEY_LAST_PUSH_TIME_LAST"
        // Stores the caller's timestamp unchanged; its unit is whatever the caller passes and is
        // not checked here.
        PrefsStore.putLong(key, timestamp)
    }

    /**
     * 获取最后推送时间
     */
    public fun getLastPushTime(
        pushType: PigeonMain.PushType? = null
    ): Long {
        // Uses the same key rule as saveLastPushTime, so a value saved with a given type, or with
        // none, is read back only with that same argument.
        val key = pushType?.let { "KEY_LAST_PUSH_TIME_${it.name}" }?: "KEY_LAST_PUSH_TIME_LAST"
        // Returns 0 when nothing has been saved under the key.
        return PrefsStore.getLong(key, 0L)
    }

    /**
     * 保存最后推送点击时间
     */
    public fun saveLastPushClickTime(
        timestamp: Long,
        pushType: PigeonMain.PushType? = null
    ) {
        // Click times use a different key prefix from push times, so recording a click never
        // changes the last push time for the same type.
        val key = pushType?.let { "KEY_LAST_PUSH_CLICK_TIME_${it.name}"} ?: "KEY_LAST_PUSH_CLICK_TIME_LAST"
        PrefsStore.putLong(key, timestamp)
    }

    /**
     * 获取最后推送点击时间
     */
    public fun getLastPushClickTime(
        pushType: PigeonMain.PushType? = null
    ): Long {
        // Follows the key rule of saveLastPushClickTime; a null type reads the shared _LAST click
        // entry.
        val key = pushType?.let { "KEY_LAST_PUSH_CLICK_TIME_${it.name}" } ?: "KEY_LAST_PUSH_CLICK_TIME_LAST"
        // Returns 0 when no click has been saved under that key.
        return PrefsStore.getLong(key, 0L)
    }

    /**
     * Builds a fresh config on every call instead of holding one in a field. contentIds is empty,
     * and the messages come from knowledgeTexts, which is loaded from app resources at call time.
     */
    public fun exerciseKnowledgeConfig(): PushContentConfig {
        // Title and subtitle point at the same string resource, and imgRes keeps its default.
        return PushContentConfig(
            contentIds = emptyList(),
            titleRes = R.string.fit_push_exercise_title_doyouknow,
            subtitleRes = R.string.fit_push_exercise_title_doyouknow,
            buttonRes = R.string.fit_push_btn_seemore,
            imgPath = "",
            knowledgeTexts = Utils.getApp().resources.getStringArray(R.array.fit_push_exercise_txt).toList()
        )
    }

    /**
     * Same pattern as exerciseKnowledgeConfig, taking its knowledgeTexts from the recipe knowledge
     * string array.
     */
    public fun recipeKnowledgeConfig(): PushContentConfig {
        return PushContentConfig(
            contentIds = emptyList(),
            titleRes = R.string.fit_push_recipe_title2,
            subtitleRes = R.string.fit_push_recipe_title2,
            buttonRes = R.string.fit_push_btn_seemore,
            imgPath = "",
            knowledgeTexts = Utils.getApp().resources.getStringArray(R.array.fit_push_recipe_knowledge).toList()
        )
    }

    /**
     * Same pattern again for water, with its own title resource and knowledge string array.
     */
    public fun waterKnowledgeConfig(): PushContentConfig {
        return PushContentConfig(
            contentIds = emptyList(),
            titleRes = R.string.fit_push_water_knowledge_title,
            subtitleRes = R.string.fit_push_water_knowledge_title,
            buttonRes = R.string.fit_push_btn_seemore,
            imgPath = "",
            knowledgeTexts = Utils.getApp().resources.getStringArray(R.array.fit_push_water_knowledge).toList()
        )
    }

    /**
     * 保存最后媒体推送时间
     */
    fun saveLastMediaPushTime(timestamp: Long) {
        // Media pushes keep a single timestamp with no per-type variant, under a key separate from
        // the typed and untyped push-time keys.
        PrefsStore.putLong("KEY_LAST_MEDIA_PUSH_TIME_LAST", timestamp)
    }

    /**
     * 获取最后媒体推送时间
     */
    fun getLastMediaPushTime(): Long {
        // Returns 0 until saveLastMediaPushTime has run at least once.
        return PrefsStore.getLong("KEY_LAST_MEDIA_PUSH_TIME_LAST", 0L)
    }

    /**
     * 设置上次点击运动红点的时间
     */
    fun setLastWorkoutRedDotClickTime(timestamp: Long) {
        // Updates the in-memory copy first, so getLastWorkoutRedDotClickTime sees the new value at
        // once. It then persists the value, so the field initializer reloads it when the object is
        // next created.
        lastWorkoutRedDotClickTime = timestamp
        // Uses the same key the field initializer reads, so the two strings must stay identical.
        PrefsStore.putLong("KEY_LAST_WORKOUT_RED_DOT_CLICK_TIME", timestamp)
    }

    /**
     * 获取上次点击运动红点的时间
     */
    fun getLastWorkoutRedDotClickTime(): Long {
        // Served from the in-memory field, which is loaded from PrefsStore when the object is
        // first initialized and kept current only by setLastWorkoutRedDotClickTime. A direct
        // PrefsStore write to the same key would not be seen here.
        return lastWorkoutRedDotClickTime
    }

    // 健身建议标题
    fun exerciseKnowledgeTitles(): List<String> {
        // Loads the string array from app resources on each call, so the list follows the
        // resources active at that moment. Nothing here checks that it matches
        // exerciseKnowledgeTexts in length, so pairing the two by index depends on the resource
        // definitions.
        return Utils.getApp().resources.getStringArray(R.array.fit_new_fitknowledge_title).toList()
    }

    // 健身建议文本
    fun exerciseKnowledgeTexts(): List<String> {
        // Returns a new list built from the resource array each time, so a caller can keep or
        // change it without affecting later calls.
        return Utils.getApp().resources.getStringArray(R.array.fit_new_fitknowledge_text).toList()
    }

    // 饮食建议文本
    fun recipeKnowledgeTexts(): List<String> {
        // Reads the recipe knowledge text array; like the other getters here it keeps no cache, so
        // each call repeats the resource lookup.
        return Utils.getApp().resources.getStringArray(R.array.fit_new_recipeknowledge_text).toList()
    }

    // 饮食建议标题
    fun recipeKnowledgeTitles(): List<String> {
        // Title array that pairs with recipeKnowledgeTexts, with no length check between the two.
        return Utils.getApp().resources.getStringArray(R.array.fit_new_recipeknowledge_title).toList()
    }

    // 饮水建议文本
    fun waterKnowledgeTexts(): List<String> {
        // Reads the water knowledge text array through the application instance from
        // Utils.getApp(), so no Activity context is needed.
        return Utils.getApp().resources.getStringArray(R.array.fit_new_waterknowledge_text).toList()
    }

    // 饮水建议标题
    fun waterKnowledgeTitles(): List<String> {
        // Title array that pairs with waterKnowledgeTexts; an empty resource array gives an empty
        // list, not null.
        return Utils.getApp().resources.getStringArray(R.array.fit_new_waterknowledge_title).toList()
    }
}
