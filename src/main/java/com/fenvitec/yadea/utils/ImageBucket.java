/*
 * Plain holder for a named group of ImageItem entries; count is a separate field from imageList.
 */
package com.fenvitec.yadea.utils;

import java.util.List;

public class ImageBucket {
  public int count = 0;
  public String bucketName;
  public List<ImageItem> imageList;
}
