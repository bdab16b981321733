package app.push

import com.easyweightloss.homeworkoutforlazy.R

/**
 * 推送内容配置
 * @param contentIds 内容模板ID列表
 * @param titleRes 标题资源ID
 * @param subtitleRes 副标题资源ID
 * @param buttonRes 按钮文本资源ID
 * @param imgPath 图片路径
 * @param imgRes 图片资源ID，默认为启动器图标
 * @param knowledgeTexts 知识文本列表
 */
class PushContentConfig(
    val contentIds: List<Int>,
    val titleRes: Int,
    val subtitleRes: Int,
    val buttonRes: Int,
    val imgPath: String,
    val imgRes: Int = R.mipmap.ic_launcher,
    val knowledgeTexts: List<String>? = null
)
