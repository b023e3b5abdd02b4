/*
 * Immutable record of a good's id, description, rank and several Int prices. It is Serializable,
 * so it can travel through Java serialization.
 */
package com.norbevex.basal.model.bean

import java.io.Serializable

data class Good(
    val actualPrice: Int,
    val allPassPrice: Int,
    val desc: String,
    val id: Int,
    val lifeTimePrice: Int,
    val price: Int,
    val rank: Int
):Serializable
