/*
 * Backs a merge-configuration screen with two operations on the SceneBean held in the session. The
 * save operation turns client pairs of [row, target] into the scene's combine configuration, drops
 * groups that no longer have an entry, and writes the scene. The build operation returns a
 * three-level tree (root, state items, user-data beans) whose row numbers are the same ones those
 * pairs use. Each saved pair whose row equals a bean's row adds its target to that bean's relation
 * list. Both operations read the current scene and language from the session, so a scene must
 * already be loaded there.
 */
package ixvavex.tcder.biz.impl;

import com.snick.tc.gui.TCLang;

import java.util.ArrayList;
import java.util.List;

import ixvavex.tcder.bean.DataTreeNode;
import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.bean.UserDataBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.biz.IMergeComponentOperBiz;

public class MergeComponentOperBizImpl extends BaseBizImpl implements
        IMergeComponentOperBiz {

    @Override
    public String saveMergeConfigAction(List<Object[]> relation) {
        // A null list leaves the scene and its file untouched and still reports success.
        if (relation == null)
            return "success";
        SceneBean sb = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
        String lang = (String) getSessionAttr(USER_LANG);
        List<Integer[]> tempList = new ArrayList<Integer[]>();
        Integer[] intItem = null;
        // Both elements of each pair must be Integers, or the cast throws ClassCastException;
        // extra elements beyond the first two are ignored.
        for (Object[] item : relation) {
            intItem = new Integer[2];
            intItem[0] = (Integer) item[0];
            intItem[1] = (Integer) item[1];
            tempList.add(intItem);
        }
        // 设置新的关系配置
        sb.transferRelationToCombineConfig(tempList, lang);
        
        //删除不存在合并入口的合并组
        sb.deleteGroupByCombine();
        // 保存文件
        saveSceneBean((ScriptBandingInfo) getSessionAttr(CURRENT_SBI), sb);
        return "success";
    }

    @Override
    public DataTreeNode initMergeComponentCanvasAs() {
        
        // Rows are numbered in tree order: the root is 0, each state item takes the next number,
        // and then each of its beans does. For example, two states with two beans each give state
        // rows 1 and 4 and bean rows 2, 3, 5 and 6.
        int rowIndex = 0;//行号
        //取语言配置
        String lang = (String) getSessionAttr(USER_LANG);
        
        DataTreeNode root = new DataTreeNode();
        root.setName(TCLang.getString("merge.sceneStateInfo", lang));
        root.setType(0);
        root.setIndex(rowIndex++);
        
        SceneBean sb = (SceneBean) getSessionAttr(CURRENT_SCENEBEAN);
        List<String> itemSequence = sb.getItemSequenceList();
        
        List<Integer[]> relation = sb.transferCombineConfigToRelation();
        
        for (String id : itemSequence) {
            TCDImageItem item = sb.getAllTCDImageItemMap().get(id);
            DataTreeNode stateNode = new DataTreeNode();
            stateNode.setName(item.getText());
            stateNode.setType(1);
            stateNode.setIndex(rowIndex++);
            
            String scriptTimeId = sb.getBandRelationMap().get(item.getTimeId());
            TCDScriptInfo scriptInfo = sb.getAllTCDScriptInfoMap().get(scriptTimeId);
            List<String> csvBeanSequence = scriptInfo.getCsvBeanSequence();
            for (String udbId : csvBeanSequence) {
                int row = rowIndex++;
                UserDataBean udb = sb.getAllUserDataBeanMap().get(udbId);
                DataTreeNode udbNode = new DataTreeNode();
                udbNode.setName(udb.getName());
                udbNode.setType(2);
                udbNode.setIndex(row);
                
                // Only bean rows collect saved relations; the root and state rows never do.
                fillOldRelation(row, udbNode.getRelation(), relation);
                
                stateNode.getChildren().add(udbNode);
            }
            
            root.getChildren().add(stateNode);
        }
        
        return root;
    }

    /**
     * Scans every saved pair for each bean, so a row named in several pairs collects each of their
     * targets in list order, duplicates included.
     */
    private void fillOldRelation(int row, List relation, List<Integer[]> oldRelation) {
        for (Integer[] item : oldRelation) {
            if (item[0].intValue()==row) {
                relation.add(item[1]);
            }
        }
    }

}
