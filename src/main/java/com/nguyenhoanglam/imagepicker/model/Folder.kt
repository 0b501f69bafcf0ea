/*
 * Groups images under a bucket id and a name; the image list starts empty.
 */
package com.nguyenhoanglam.imagepicker.model

data class Folder(
    var bucketId: Long,
    var name: String,
    var images: ArrayList<Image> = ArrayList()
)
