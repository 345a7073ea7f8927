/*
 * Carries a file for download or preview: its name and its content as bytes. It also holds a
 * preview table made of rows of strings, with a column count for the front end. It is Serializable
 * with a fixed version id, so the byte content travels in the serialized form along with the rest.
 */
package ixvavex.tcder.bean.vo;

import java.io.Serializable;
import java.util.List;

public class DownLoadFileBeanVo implements Serializable {
    private static final long serialVersionUID = 6545236776783897401L;
    private String fileName;

    @Deprecated
    private String needDeleteFilePath;// 指向原服务器存放路径

    private byte[] fData;// 用于存储文件内容

    private int columnNum;//需要告知前端有多长的预览
    private List<List<String>> previewDataList;//用于保存预览的简要内容


    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    @Deprecated
    public String getNeedDeleteFilePath() {
        return needDeleteFilePath;
    }

    @Deprecated
    public void setNeedDeleteFilePath(String needDeleteFilePath) {
        this.needDeleteFilePath = needDeleteFilePath;
    }

    /**
     * Returns the stored array itself, and setfData keeps the passed one, so caller and bean share
     * one buffer.
     */
    public byte[] getfData() {
        return fData;
    }

    public void setfData(byte[] fData) {
        this.fData = fData;
    }

    public List<List<String>> getPreviewDataList() {
        return previewDataList;
    }

    public void setPreviewDataList(List<List<String>> previewDataList) {
        this.previewDataList = previewDataList;
    }

    public int getColumnNum() {
        return columnNum;
    }

    public void setColumnNum(int columnNum) {
        this.columnNum = columnNum;
    }
}
