package com.ralvero.xj.adapter

import android.content.Context

/**
 * Only ConfigureFragment creates this, lazily, into a field nothing reads; it has no other caller,
 * so it keeps just the constructor that call uses.
 */
class PaintingStylesDiffAdapter(ctx: Context?, val parentIndex: Int)
