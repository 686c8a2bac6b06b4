/*
 * Holds one user's profile, combining plain fields with a list of ChildStar entries and a nested
 * RoleParent.
 */
package com.lorvoto.txhui.mvp.model.entity

data class MeBean(var id: Int,
                  var avatar: String,
                  var nickname: String,
                  var is_certify: Boolean,
                  var integral: Int,
                  var child_stars: List<ChildStar>,
                  var roles: RoleParent)
