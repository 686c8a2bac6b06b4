/*
 * Groups the search result lists for circulars, activities, contests and child_stars.
 */
package com.lorvoto.txhui.mvp.model.entity

data class SearchIndex(
var circulars: List<Circular>,
var activities: List<Activity>,
var contests: List<Contest>,
var child_stars: List<ChildStar>
)
