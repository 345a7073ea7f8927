/*
 * Holds one generated test case: its id, name, kind, the elements it contains and two float
 * values, rbtv_tmp and rbtv_final. It also keeps selection and insert flags and its place among
 * several test data sets of one test item. The constructor gives it an empty element list, while
 * the other reference fields start null.
 */
package ixvavex.tcder.bean.vo;

import java.util.ArrayList;
import java.util.List;

import ixvavex.tcder.bean.vo.scene.DataBeanVo;

public class TestcaseInfoVo {
    /**
     * Two code sets reuse the values 0 to 2 with different meanings. POSITIVE is 1 among the
     * CREATE_TYPE constants but 0 among the TYPE_*_TESTCASE constants, so mixing them mislabels a
     * case. Only the TYPE_* set matches the meanings given for the type field.
     */
    public static final int CREATE_TYPE_ALL = 0;
    public static final int CREATE_TYPE_POSITIVE = 1;
    public static final int CREATE_TYPE_NEGATIVE = 2;

    public static final int TYPE_POSITIVE_TESTCASE = 0;//主流程
    public static final int TYPE_NEGATIVE_TESTCASE = 1;//非主流程
    public static final int TYPE_OTHER_TESTCASE = 2;//其它

    private boolean select = false;//该条testcase是否被选中
    private boolean insert = false;//是否插入
    private String timeId;
    private String testcaseName;//testcase名称
    private int type;//测试用例类型(0：主流程测试用例 1：非法流程测试用例 2：其它类型测试用例)
    /**
     * Both floats default to 0.0 and are not linked in this class; setting one leaves the other
     * unchanged.
     */
    private float rbtv_tmp;
    private float rbtv_final;
    private List<DataBeanVo> dataBeanVoList;//测试用例包含元素列表
    /**
     * Starts at -1 rather than 0, so a case that never got a position is not taken for the first
     * data set; it is boxed, so a setter may also store null.
     */
    private Integer index = -1;//同一个测试项中多组testData的序号
    private String testItemTimeId;
    private String testName;

    public String getTestItemTimeId() {
        return testItemTimeId;
    }

    public void setTestItemTimeId(String testItemTimeId) {
        this.testItemTimeId = testItemTimeId;
    }

    public String getTestName() {
        return testName;
    }

    public void setTestName(String testName) {
        this.testName = testName;
    }

    public TestcaseInfoVo() {
        dataBeanVoList = new ArrayList<DataBeanVo>();
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }

    public boolean isInsert() {
        return insert;
    }

    public void setInsert(boolean insert) {
        this.insert = insert;
    }

    public String getTimeId() {
        return timeId;
    }

    public void setTimeId(String timeId) {
        this.timeId = timeId;
    }

    public String getTestcaseName() {
        return testcaseName;
    }

    public void setTestcaseName(String testcaseName) {
        this.testcaseName = testcaseName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public float getRbtv_final() {
        return rbtv_final;
    }

    public void setRbtv_final(float rbtvFinal) {
        rbtv_final = rbtvFinal;
    }


    public List<DataBeanVo> getDataBeanVoList() {
        return dataBeanVoList;
    }

    public void setDataBeanVoList(List<DataBeanVo> dataBeanVoList) {
        this.dataBeanVoList = dataBeanVoList;
    }

    public Integer getIndex() {
        return index;
    }

    public void setIndex(Integer index) {
        this.index = index;
    }

    public float getRbtv_tmp() {
        return rbtv_tmp;
    }

    public void setRbtv_tmp(float rbtvTmp) {
        rbtv_tmp = rbtvTmp;
    }


}
