package com.nguyenhoanglam.imagepicker.model;

/** Stand-in for the ImagePicker library's picked image (not served): Folder holds a list of them. */
public class Image {
}
