package com.norbevex.basal.model.bean

import java.io.Serializable

/**
 *    desc   : 目录子项 (CatalogueBean.items)
 */
class CatalogueChildBean : Serializable
