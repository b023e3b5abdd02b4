/*
 * Carries a single boolean that reports the audit status.
 */
package com.norbevex.basal.model.bean

data class AuditStatusBean(
    val audit: Boolean
)
