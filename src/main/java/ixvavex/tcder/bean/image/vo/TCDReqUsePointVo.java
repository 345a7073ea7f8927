/*
 * Plain holder for one use point: an id, a name, a remark and an rqId. All are strings that start
 * null, are set only through the setters and are not checked against each other.
 */
package ixvavex.tcder.bean.image.vo;

public class TCDReqUsePointVo {
    private String id;
    private String useName;
    private String useRemark;
    private String rqId;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getUseName() {
        return useName;
    }

    public void setUseName(String useName) {
        this.useName = useName;
    }

    public String getUseRemark() {
        return useRemark;
    }

    public void setUseRemark(String useRemark) {
        this.useRemark = useRemark;
    }

    public String getRqId() {
        return rqId;
    }

    public void setRqId(String rqId) {
        this.rqId = rqId;
    }

}
