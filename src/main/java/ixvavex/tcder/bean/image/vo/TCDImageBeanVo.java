/*
 * Carries one image entry for the JavaScript side: an id, a name and an add time, set together
 * through the three-argument constructor. It also carries two URL strings that are filled in later
 * through setters. The no-argument constructor leaves every field null, so an empty instance can
 * be built first and then filled field by field.
 */
package ixvavex.tcder.bean.image.vo;

public class TCDImageBeanVo {
    private String timeId;//记录列于idx1_none(imageBeanList)中的id
    private String imageName;
    private String addTime;
    private String vkdOrVsdImageUrl;//告知JS，构建的Vkd/Vsd图片存放路径


    public String getVkdOrVsdImageUrl() {
        return vkdOrVsdImageUrl;
    }

    public void setVkdOrVsdImageUrl(String vkdOrVsdImageUrl) {
        this.vkdOrVsdImageUrl = vkdOrVsdImageUrl;
    }

    public String getImageViewUrl() {
        return imageViewUrl;
    }

    public void setImageViewUrl(String imageViewUrl) {
        this.imageViewUrl = imageViewUrl;
    }

    private String imageViewUrl;//直接给到图片路径给JS

    /**
     * Leaves both URL fields null; set them afterwards if the page needs them.
     */
    public TCDImageBeanVo(String timeId, String imageName, String addTime) {
        this.timeId = timeId;
        this.imageName = imageName;
        this.addTime = addTime;
    }

    public TCDImageBeanVo() {
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getImageName() {
        return imageName;
    }

    public void setImageName(String imageName) {
        this.imageName = imageName;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

}
