package com.lorvoto.txhui.mvp.model.entity

/**
 * 七牛上传的返回: 存储的 key 与文件 hash
 */
data class QiNiuUpload(var key: String, var hash: String?)
