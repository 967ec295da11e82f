package com.talvafen.panther.sdk.options

/**
 * Represents the [NewsCategoryOption] object for news category model.
 *
 * @property categoryId               Represents the identifier of category.
 * @property title                    Represents the title of category.
 * @property tabTitle                 Represents the tabTitle of category.
 *
 */
data class NewsCategoryOption(

    val categoryId: String,
    override val title: String,
    override val tabTitle: String

) : BasePageOptions(title = title, tabTitle = tabTitle)
