/*
 * Holds one requirement use case, with an id, a name, a remark and an rqId string, exposed through
 * plain getters and setters with no checks; every field starts null.
 */
package ixvavex.tcder.bean.image;

/**
 * 需求用例模型
 */
public class TCDReqUsePoint {
	//唯一ID
    private String  id;
    //需求用例名称
    private String  useName;
    //备注
    private String  useRemark;
    private String  rqId;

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
