/*
 * Declares scene operations: a name check scoped to a project and requirement, and a scene
 * creation that takes case, component, parameter, data and data pool lists plus an
 * index-to-variable map.
 */
package ixvavex.tcder.dao;

import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.TCParameterRelation;
import ixvavex.tcder.dao.bean.CaseBean;
import ixvavex.tcder.dao.bean.CaseIoBean;
import ixvavex.tcder.dao.bean.ComBean;
import ixvavex.tcder.dao.bean.DataPoolRelationBean;

public interface ITcdOperateTCDao
{
    /**
     * Callers can check a name here before calling createScene.
     */
    public boolean isSceneNameExist(String sceneName, Integer projectId,Integer reqId) throws Exception;
    public void createScene(Map<String, String> caseInfo,
            List<ComBean> comBeanList,
            List<TCParameterRelation> paramterRelationList,
            List<List<CaseIoBean>> caseIoBeanLists,
            List<CaseBean> caseBeanList,
            List<String[]> initData,
            List<List<String[]>> initDataLists,
            List<DataPoolRelationBean> dataPoolRelationList,            
            List<String> sceneNameList,
            Map<String, Object[]> mapIndexToVariable)throws Exception;
}
