package com.fenvitec.yadea.utils;

/**
 * One image of an album (ImageBucket).
 */
public class ImageItem {
}
