package com.norbevex.basal.model.bean

/**
 *    desc   : 绘画配置：比例、风格、艺术家
 */
data class ConfigureBean(
    val scales: MutableList<AIStyleBean>,
    val styles: MutableList<AIStyleBean>,
    val artists: MutableList<AIStyleBean>
)
