/*
 * Holds one contest's details along with its areas, groups, processes and price tiers. Only price
 * and vip_price have logic: each reads its own stored value and falls back to the matching
 * constructor value when the stored one is 0.
 */
package com.lorvoto.txhui.mvp.model.entity

import com.google.gson.annotations.SerializedName

data class Contest(
        var id: Int?,
        var title: String?,
        var cover: String?,
        var description: String?,
        var status: Int?,
        private var _price: Int?,
        private var _vip_price: Int?,
        var tags: List<String>?,
        var started_at: String?,
        var deadline_at: String?,
        var address: String?,
        var streaming: Int?,
        var area_limit: String?,
        var verify_privilege: Int?,
        var user: SimpleUser?,
        var merchant: Merchant?,
        var areas: List<ContestArea>?,
        var groups: List<ContestGroup>?,
        var processes: List<ContestProcess>?,
        var prices: List<ContestPrice>?
) {
    /**
     * The getter returns whole units by integer division, so the remainder is dropped. For
     * example, a stored 0 with _price 1999 gives 19. A null result gives 0.
     */
    @SerializedName("price")
    var price: Int? = 0
        get() {
            return (if (field == 0) _price else field)?.div(100) ?: 0
        }
    @SerializedName("vip_price")
    var vip_price: Int? = 0
        get() {
            // Uses the same rule as price, with _vip_price as the fallback.
            return (if (field == 0) _vip_price else field)?.div(100) ?: 0
        }
}
