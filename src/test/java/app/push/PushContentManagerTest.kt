/*
 * Checks PushContentManager against the app's resources and preferences. Every push text id must
 * resolve to a non-blank string, and the knowledge lists must equal their string arrays. Per-type
 * daily push counts must count up and restart on a new day, and saved push, click and red dot
 * times must read back under separate keys. setUp initialises Utils so that PrefsStore can reach
 * the preferences.
 */
package app.push

import com.blankj.utilcode.util.Utils
import com.easyweightloss.homeworkoutforlazy.R
import com.ixlenix.workoutlazy.pigeon.PigeonMain.PushType
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import util.PrefsStore

@RunWith(RobolectricTestRunner::class)
class PushContentManagerTest {
    private val app get() = RuntimeEnvironment.getApplication()
    /**
     * The string array resource with this id, as a List so that it compares equal to the manager's
     * lists.
     */
    private fun array(id: Int) = app.resources.getStringArray(id).toList()

    @Before
    fun setUp() {
        Utils.init(app)
    }

    @Test
    fun pushTextsResolveAndCountsAddUpToday() {
        val manager = PushContentManager
        val configs = listOf(manager.exerciseReminder, manager.recipeReminder, manager.waterGuide, manager.stepReminder,
            manager.quizReminder, manager.exerciseKnowledgeConfig(), manager.recipeKnowledgeConfig(), manager.waterKnowledgeConfig())
        // Every id the manager exposes: each config's content ids and its title, subtitle and
        // button ids, plus the standalone title and text lists.
        val ids = configs.flatMap { it.contentIds + listOf(it.titleRes, it.subtitleRes, it.buttonRes) } +
            manager.waterTitleGuides + manager.allTitles + manager.allTexts + manager.recipeReminderTitles + manager.recipeReminderTexts
        // getString throws for an id with no resource, so this also proves every id exists.
        ids.forEach { assertTrue(app.getString(it).isNotBlank()) }
        assertEquals(R.mipmap.ic_launcher, manager.stepReminder.imgRes)

        // Each knowledge config's texts must be exactly its string array, in the same order.
        assertEquals(array(R.array.fit_push_exercise_txt), manager.exerciseKnowledgeConfig().knowledgeTexts)
        assertEquals(array(R.array.fit_push_recipe_knowledge), manager.recipeKnowledgeConfig().knowledgeTexts)
        assertEquals(array(R.array.fit_push_water_knowledge), manager.waterKnowledgeConfig().knowledgeTexts)
        assertEquals(array(R.array.fit_new_fitknowledge_title), manager.exerciseKnowledgeTitles())
        assertEquals(array(R.array.fit_new_fitknowledge_text), manager.exerciseKnowledgeTexts())
        assertEquals(array(R.array.fit_new_recipeknowledge_title), manager.recipeKnowledgeTitles())
        assertEquals(array(R.array.fit_new_recipeknowledge_text), manager.recipeKnowledgeTexts())
        assertEquals(array(R.array.fit_new_waterknowledge_title), manager.waterKnowledgeTitles())
        assertEquals(array(R.array.fit_new_waterknowledge_text), manager.waterKnowledgeTexts())

        // Counts are per type: two records of STEP give 1 then 2, while WATER_TIP, never recorded,
        // stays at 0.
        manager.recordPushCount(PushType.STEP)
        assertEquals(1L, manager.getPushCount(PushType.STEP))
        manager.recordPushCount(PushType.STEP)
        assertEquals(2L, manager.getPushCount(PushType.STEP))
        assertEquals(0L, manager.getPushCount(PushType.WATER_TIP))
    }

    @Test
    fun countFromAnEarlierDayRestarts() {
        // The stored value has the form date:count; here it holds a past date and a count of 5.
        PrefsStore.putString("KEY_LAST_DATE_PUSH_COUNT_INSIGHT", "2001-02-03:5")
        // A count from another day reads as 0, so recording starts again at 1 instead of 6.
        assertEquals(0L, PushContentManager.getPushCount(PushType.INSIGHT))
        PushContentManager.recordPushCount(PushType.INSIGHT)
        assertEquals(1L, PushContentManager.getPushCount(PushType.INSIGHT))
    }

    @Test
    fun timesReadBackUnderTheirOwnKeys() {
        val manager = PushContentManager
        // Untyped and typed saves are kept apart: the untyped 100 leaves STEP's 200 alone, and
        // DIET_TIPS, never saved, reads 0.
        manager.saveLastPushTime(100L)
        manager.saveLastPushTime(200L, PushType.STEP)
        manager.saveLastPushClickTime(300L)
        manager.saveLastPushClickTime(400L, PushType.STEP)
        manager.saveLastMediaPushTime(500L)
        manager.setLastWorkoutRedDotClickTime(600L)
        assertEquals(listOf(100L, 200L, 0L), listOf(manager.getLastPushTime(), manager.getLastPushTime(PushType.STEP),
            manager.getLastPushTime(PushType.DIET_TIPS)))
        assertEquals(listOf(300L, 400L, 0L), listOf(manager.getLastPushClickTime(), manager.getLastPushClickTime(PushType.STEP),
            manager.getLastPushClickTime(PushType.DIET_TIPS)))
        assertEquals(500L, manager.getLastMediaPushTime())
        assertEquals(600L, manager.getLastWorkoutRedDotClickTime())
        // The red dot time is read straight from PrefsStore to pin the key it is stored under.
        assertEquals(600L, PrefsStore.getLong("KEY_LAST_WORKOUT_RED_DOT_CLICK_TIME", 0L))
    }
}
