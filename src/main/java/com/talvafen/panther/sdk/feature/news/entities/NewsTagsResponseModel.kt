package com.talvafen.panther.sdk.feature.news.entities

/** The answer of `articles/categories`: a plain JSON array of categories. */
typealias NewsTagsResponseModel = List<NewsResponseCategoriesModelItem?>
