/*
 * Groups the test cases found for one scene route: the scene name, the column names for the table
 * and one TestcaseInfoVo per test case. Both lists stay null until set, so readers must check
 * before iterating.
 */
package ixvavex.tcder.bean.vo;

import java.util.List;

/**
 *
 * 获得场景路由下testcase个数和用例信息的bean对象
 *
 */
public class TCDTestcaseVo {
    private String sceneName;//场景名称
    //列名集合
    private List<String> columsNames;
    private List<TestcaseInfoVo> testcaseInfoVoList;

    public List<String> getColumsNames() {
        return columsNames;
    }

    public void setColumsNames(List<String> columsNames) {
        this.columsNames = columsNames;
    }

    public List<TestcaseInfoVo> getTestcaseInfoVoList() {
        return testcaseInfoVoList;
    }

    public void setTestcaseInfoVoList(List<TestcaseInfoVo> testcaseInfoVoList) {
        this.testcaseInfoVoList = testcaseInfoVoList;
    }

    public String getSceneName() {
        return sceneName;
    }

    public void setSceneName(String sceneName) {
        this.sceneName = sceneName;
    }
}
