/*
 * Serializable image record whose constructors fill either both path fields or only ImagePath.
 */
package com.ixvafen.xunta.model;

import java.io.Serializable;

public class Image implements Serializable {
    public int Id;
    public int ParentId;//群id
    public String ImagePath;//图片路径
    public String PictureUrl;//图片
    public String FilePath;

    public Image() {
    }

    public Image(String filePath) {
        FilePath = filePath;
        // ImagePath copies FilePath, so both fields hold the same string after this constructor.
        ImagePath = FilePath;
    }

    // 只设置图片路径，flag 不使用
    public Image(String imagePath, int flag) {
        ImagePath = imagePath;
    }
}
