/*
 * Mutable data holder for one child entry, with photoPath and an isSelect flag on top of the
 * fields kept by PostSureActivityChildReal.
 */
package com.lorvoto.txhui.mvp.model.entity.post

/**
 * When omitted, id_number and photoPath default to empty strings and isSelect to false. None of
 * these three has a default in PostSureActivityChildReal.
 */
data class PostSureActivityChild(var name: String?,
                                 var gender: String?,
                                 var birthday: String?,
                                 var address: String?,
                                 var id_number: String? = "",
                                 var photo: Int?,
                                 var child_star_id: Int?,
                                 var photoPath: String? = "", //添加孩子时提交的图片

                                 var isSelect: Boolean? = false
)
