/*
 * Mutable data holder that bundles an activity id, optional contact, address, note and fee fields,
 * and a list of child entries.
 */
package com.lorvoto.txhui.mvp.model.entity.post

data class PostSureActivity(var activity_id: Int,
                            var phone: String?,
                            var wechat: String?,
                            var address: String?,//地址
                            var comment: String?,//备注
                            var activity_fee_id: Int?,//活动费用ID
                            var child_stars: List<PostSureActivityChildReal>)
