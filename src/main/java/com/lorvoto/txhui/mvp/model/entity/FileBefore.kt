package com.lorvoto.txhui.mvp.model.entity

/**
 * 上传前的文件信息: 已存在的文件带 url (秒传), 否则带上传七牛用的 token 与 key
 */
data class FileBefore(
        var file_id: Int,
        var url: String,
        var token: String?,
        var key: String?
)
