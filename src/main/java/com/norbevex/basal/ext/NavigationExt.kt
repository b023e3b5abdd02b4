/*
 * Gives two ways to get a NavController: from a Fragment through its NavHostFragment, or from any
 * View inside a navigation graph.
 */
package com.norbevex.basal.ext

import android.view.View
import androidx.fragment.app.Fragment
import androidx.navigation.NavController
import androidx.navigation.Navigation
import androidx.navigation.fragment.NavHostFragment

var lastNavTime = 0L
//获取 NavController
fun Fragment.nav(): NavController = NavHostFragment.findNavController(this)

fun nav(view: View): NavController = Navigation.findNavController(view)
