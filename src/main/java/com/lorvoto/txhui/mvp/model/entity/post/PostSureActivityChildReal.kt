/*
 * Holds the same seven child fields as PostSureActivityChild but not photoPath or isSelect. It is
 * the child type listed in PostSureActivity.child_stars.
 */
package com.lorvoto.txhui.mvp.model.entity.post

data class PostSureActivityChildReal(var name: String?,
                                     var gender: String?,
                                     var birthday: String?,
                                     var address: String?,
                                     var id_number: String?,
                                     var photo: Int?,
                                     var child_star_id: Int?) {

        companion object {
            /**
             * Builds a new instance by copying the seven shared fields in constructor order.
             * photoPath and isSelect are dropped, and null values pass through unchanged.
             */
            fun setData(post: PostSureActivityChild): PostSureActivityChildReal {
                return PostSureActivityChildReal(post.name, post.gender, post.birthday, post.address,
                        post.id_number, post.photo, post.child_star_id)
            }
        }


}
