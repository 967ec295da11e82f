package com.talvafen.panther.sdk.feature.news.entities

/** An article category as `articles/categories` lists it (id, name). */
typealias NewsResponseCategoriesModelItem = Categories
