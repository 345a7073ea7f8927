/*
 * Backs a scene restriction-design screen by editing, in the user session, a SceneBean made of
 * user-data beans and the data beans they list. initRestrictionDesingAction has to run first: it
 * loads the saved scene file or builds a new scene, merges restrictions from the database, saves
 * it and puts it under CURRENT_SCENEBEAN. Every later action reads that session scene, changes it,
 * writes it back through saveSceneBean and returns rebuilt view rows. Each UserDataBean's
 * dataTimeIdList holds keys of the scene's allDataBeanMap, and replacing a bean's data removes its
 * old keys from the map before clearing the list. The dictionary, data-item and data-pool methods
 * only read through tcdDaoUtil and return tree nodes.
 */
package ixvavex.tcder.biz.impl;

import com.ixvavex.manualtest.dao.module.DataPortColumn;

import java.io.File;
import java.sql.SQLException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.DataTreeNode;
import ixvavex.tcder.bean.SceneBean;
import ixvavex.tcder.bean.ScriptBandingInfo;
import ixvavex.tcder.bean.TCDCsvBean;
import ixvavex.tcder.bean.TCDDataDict;
import ixvavex.tcder.bean.TCDDataItem;
import ixvavex.tcder.bean.TCDRestrictionBean;
import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.bean.UserDataBean;
import ixvavex.tcder.bean.image.TCDImageBean;
import ixvavex.tcder.bean.image.TCDImageItem;
import ixvavex.tcder.bean.image.TCDImagePath;
import ixvavex.tcder.bean.vo.DataPoolBeanVo;
import ixvavex.tcder.bean.vo.DataPoolNodeVo;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.bean.vo.scene.SceneBeanVo;
import ixvavex.tcder.bean.vo.scene.TCDSceneImageItemVo;
import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;
import ixvavex.tcder.biz.IRestrictionOperBiz;
import ixvavex.tcder.factory.TCDPIOFactory;
import ixvavex.tcder.io.IOperateFile;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.TCDAOFactroy;
import ixvavex.tcder.util.TCDWorkspaceHelper;
import ixvavex.tcder.util.Utils;

public class RestrictionOperBizImpl extends BaseBizImpl implements IRestrictionOperBiz {

    private static final Logger log = Logger.getLogger(RestrictionOperBizImpl.class);

    /**
     * File access used to read a saved scene from XML and to read the scene image as bytes.
     */
    private IOperateFile ioFile = TCDPIOFactory.getInstance().getOperateFile();
    
    /**
     * Every database lookup in this class goes through this helper; its SQLExceptions are caught
     * here, and callers get an empty or partial result or false.
     */
    TCDAOFactroy tcdDaoUtil = new TCDAOFactroy();

    /**
     * 跟据 SessionAttr的键值,取值
     */
    @Override
    public Map<String, Object> initRestrictionDesingAction(String pathTimeId) {
        // Reads the script binding, image bean and image path that must already be in the session,
        // then returns a map with the scene view under "scene" and the image bytes under "data".
        Map<String, Object> resultMap = new HashMap<String, Object>();
        SceneBeanVo result = null;
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        TCDImageBean imageBean = (TCDImageBean) this.getSessionAttr(CURRENT_IMAGEBEAN);
        TCDImagePath imagePath = (TCDImagePath) this.getSessionAttr(CURRENT_IMAGEPATH);

        // getSceneBean may build a new scene, and it always saves it, so a later call for the same
        // path reads the saved file instead.
        SceneBean sbean = getSceneBean(sbi, imageBean, imagePath);
        // Stored before any other action runs, because every other action here reads the scene
        // from CURRENT_SCENEBEAN and fails if it is absent.
        this.setSessionAttr(CURRENT_SCENEBEAN, sbean);

        result = getSceneBeanVoByScene(sbi, imageBean, sbean, imagePath);

        resultMap.put("scene", result);
        // getImageData also replaces CURRENT_IMAGEBEAN with the bean held in the binding's map
        // under this time id.
        resultMap.put("data", this.getImageData(imageBean.getTimeId()));
        return resultMap;
    }

    /**
     * Copies the scene's scalar fields into a view object and adds one row per image item.
     */
    private SceneBeanVo getSceneBeanVoByScene(ScriptBandingInfo sbi, TCDImageBean imageBean, SceneBean sbean, TCDImagePath imagePath) {
        SceneBeanVo result = new SceneBeanVo();

        result.setTimeId(sbean.getTimeId());
        result.setName(sbean.getName());
        result.setPngImagePath(sbean.getPngImagePath());
        result.setCurrentRBT(sbean.getCurrentRBT());
        result.setSceneImageItemVoList(getSceneimageItemVoList(sbi, imageBean, sbean, imagePath));

        return result;
    }

    private List<TCDSceneImageItemVo> getSceneimageItemVoList(ScriptBandingInfo sbi, TCDImageBean imageBean, SceneBean sbean, TCDImagePath imagePath) {
        List<TCDSceneImageItemVo> result = new ArrayList<TCDSceneImageItemVo>();
        // Rows follow the scene's item sequence and are numbered from 1, so three items give
        // indexes 1, 2 and 3.
        List<TCDImageItem> itemList = sbean.getItemListBySequence();
        // The session language chooses the text that getTypeToString returns for each item type.
        String lang = (String) this.getSessionAttr(USER_LANG);
        TCDSceneImageItemVo si = null;
        int index = 1;
        for (TCDImageItem t : itemList) {
            si = new TCDSceneImageItemVo();
            si.setIndex(index++);
            si.setImageItemText(t.getText());
            si.setImageItemTimeId(t.getTimeId());
            si.setImageItemType(t.getTypeToString(lang));
            // The description is looked up by item time id in the path's description map; an item
            // without an entry gets null.
            si.setDescription(imagePath.getDescriptionMap().get(t.getTimeId()));
            si.setBeIncludeBySwinlaneNameList(imageBean.getAllSubSwinlaneNameList(t));
            
            result.add(si);
        }

        return result;
    }

    /**
     * Builds the user-data rows of one image item, numbered from 1 for that item alone;
     * clickGotoLastOrNextButtonAction rebuilds the same number for its neighbour row.
     */
    private List<UserDataBeanVo> getUserDataBeanVoList(ScriptBandingInfo sbi, TCDImageBean imageBean, SceneBean sbean, TCDImageItem t) {
        List<UserDataBeanVo> result = new ArrayList<UserDataBeanVo>();
        UserDataBeanVo bo = null;
        List<UserDataBean> udbList = sbean.getAllUserDataBeanListByTCDImageItemAndCombineInfo(t);
        int index = 1;
        for (UserDataBean udb : udbList) {
            bo = new UserDataBeanVo();
            bo.setIndex(index++);
            bo.setTimeId(udb.getTimeId());
            bo.setMorS(udb.isMorS());
            bo.setName(udb.getName());
            bo.setDataFillType(udb.getDataFillType());
            bo.setStepDescribe(udb.getStepDescribe());
            bo.setExpectedValue(udb.getExpectedValue());
            bo.setDefaultValue(udb.getDefaultValue());
            bo.setDescribe(udb.getDescribe());

            // Fills the data count and the three type rates from the data beans this user-data
            // bean lists.
            calculateDatarate(bo, udb, sbean);
            
            bo.setInputParameter(udb.isInputParameter());
            bo.setDataPoolId(udb.getDataPoolId());
            bo.setDataPoolColumnName(udb.getDataPoolColumnName());
            bo.setDataPoolColumnIndex(udb.getDataPoolColumnIndex());
            bo.setDataPoolName(udb.getDataPoolName());
            
            result.add(bo);
        }
        return result;
    }

    /**
     * Example: four listed ids, two border, one inner and one invalid, give 0.5, 0.25 and 0.25. A
     * value of any other type still counts in the divisor, so the rates can add up to less than 1.
     * With an empty list the float divisions are 0/0 and every rate is NaN. Every id in the list
     * must be a key of allDataBeanMap, or the type check fails on null.
     */
    private void calculateDatarate(UserDataBeanVo bo, UserDataBean udb, SceneBean sbean) {
        // 计算单独一个用户数据里面, 3种数据类型的百分比
        float innerSize = 0;
        float borderSize = 0;
        float invalidSize = 0;
        int count = udb.getDataTimeIdList().size();
        DataBean data = null;
        for (String id : udb.getDataTimeIdList()) {
            data = sbean.getAllDataBeanMap().get(id);
            if (data.getDataValueType() == DataBean.RBT_BORDER_TYPE) {
                borderSize++;
            } else if (data.getDataValueType() == DataBean.RBT_INNER_TYPE) {
                innerSize++;
            } else if (data.getDataValueType() == DataBean.RBT_INVALIDATION_TYPE) {
                invalidSize++;
            }
        }
        bo.setDataNumber(count);
        bo.setRate_inner(innerSize / count);
        bo.setRate_border(borderSize / count);
        bo.setRate_invalidation(invalidSize / count);
    }

    /**
     * Reads the scene from the workspace file for this path when that file exists, and otherwise
     * builds a new scene; in both cases it merges restrictions and saves before returning.
     */
    private SceneBean getSceneBean(ScriptBandingInfo currSBI, TCDImageBean imageBean, TCDImagePath path) {
        SceneBean result = null;
        String sbeanPath = TCDWorkspaceHelper.getSceneBeanPathByTCDImagePath(path, currSBI);

        if (Utils.isFileExist(sbeanPath)) {
            result = (SceneBean) this.ioFile.loadObjectFromXML(sbeanPath);
        } else {
            result = createNewSceneBean(currSBI, imageBean, path);
        }
        // Restrictions are merged into loaded scenes as well as new ones; ones already in the list
        // are not added twice.
        this.loadRestrictionByScene(result, currSBI.getProjectId());
        this.saveSceneBean(currSBI, result);
        return result;
    }

    /**
     * Builds a fresh scene from the image path and image bean. For each script bound to the path,
     * and each CSV bean of that script in sequence, it creates one UserDataBean keyed by the CSV
     * bean's time id, plus one inner-type DataBean for the label value and one for each default
     * value. Example: label value "a" with default values "b" and "c" gives a user-data bean
     * listing three data beans with values a, b and c, in that order.
     */
    private SceneBean createNewSceneBean(ScriptBandingInfo sbi, TCDImageBean bean, TCDImagePath path) {
        log.debug("新建SceneBean");
        SceneBean result = new SceneBean();
        result.setTimeId(path.getTimeId());
        result.setName(path.getSceneName());
        // The scene name field receives the path's time id, the same value as the scene time id.
        result.setTc_scene_name(path.getTimeId());
        result.setPngImagePath(path.getImagePath());
        result.setUpdateType(SceneBean.UPDATETYPE_MODIFYALREADY);
        result.setCurrentRBT(path.getSceneRBTValue());

        result.setDisplayAutoLabel(false);
        result.setProjectID(sbi.getProjectId());
        result.setRequirementID(sbi.getRequirementId());
        // Scene的version作为生成标示
        result.setSceneVersion("tc_tcdp_created");
        
        // The new scene shares the path's item order and the image bean's item, band-relation and
        // script-info maps.
        result.setItemSequenceList(path.getItemSequenceList());
        result.setAllTCDImageItemMap(bean.getAllImageItemMap());
        result.setBandRelationMap(bean.getBandRelationMap());
        
        result.setAllTCDScriptInfoMap(bean.getAllScriptInfoMap());
        
        result.setRestrictionList(new ArrayList<TCDRestrictionBean>());
        
        // The two maps are attached to the scene here and filled by the loops below.
        Map<String, UserDataBean> udbMap = new HashMap<String, UserDataBean>();
        Map<String, DataBean> dbMap = new HashMap<String, DataBean>();
        result.setAllUserDataBeanMap(udbMap);
        result.setAllDataBeanMap(dbMap);
        UserDataBean udb = null;
        DataBean db = null;

        List<TCDScriptInfo> allScriptInfo = bean.getallScriptInfoByTCDImagePath(path);

        for (TCDScriptInfo script : allScriptInfo) {
            for (TCDCsvBean tcb : script.getAllTCDCsvBeanListBySequence()) {
                // 先生成默认数据,然后做一个映射到自己的关系
                db = new DataBean();
                // Data beans get random numeric ids, while the user-data bean takes the CSV bean's
                // own time id.
                db.setTimeId("" + RandomHelper.getLongID());
                db.setUserDataBeanTimeId(tcb.getTimeId());
                db.setDataValueType(DataBean.RBT_INNER_TYPE);
                db.setDataValue(tcb.getLabelValue());
                dbMap.put(db.getTimeId(), db);

                udb = new UserDataBean();
                // Because this id is the map key, a later CSV bean with the same time id replaces
                // the earlier user-data bean in udbMap, and the earlier bean's data beans stay in
                // dbMap.
                udb.setTimeId(tcb.getTimeId());
                udb.setItemTimeId(script.getImageItemId());
                udb.setScriptTimeId(script.getTimeId());
                udb.setName(tcb.getLabelName());
                udb.setDefaultValue(tcb.getLabelValue());
                udb.setDescribe(tcb.getDescription());
                udb.setMorS(false);
                udb.setInputParameter(false);
                udb.setDataTimeIdList(new ArrayList<String>());
                udb.setStepDescribe(tcb.getLabelName());
                udb.setExpectedValue("");
                // The label value is always the first entry, ahead of the default values added
                // below.
                udb.getDataTimeIdList().add(db.getTimeId());

                
                for (String dv : tcb.getDefaultValue()) {
                    db = new DataBean();
                    db.setTimeId("" + RandomHelper.getLongID());
                    db.setUserDataBeanTimeId(tcb.getTimeId());
                    db.setDataValueType(DataBean.RBT_INNER_TYPE);
                    db.setDataValue(dv);
                    dbMap.put(db.getTimeId(), db);

                    udb.getDataTimeIdList().add(db.getTimeId());
                }
                udbMap.put(udb.getTimeId(), udb);
            }
        }

        return result;
    }

    /**
     * 双击用户数据,更新右边的数据表
     */
    @Override
    public Object[] onDoubleClickUserDataBeanTableAction(String udbTimeId) {
        // Returns two elements: index 0 holds the data rows of the user-data bean, and index 1
        // holds the text of the image item that bean belongs to.
        Object[] data = new Object[2];
        data[0] = this.getDataBeanByUdb(udbTimeId);
        SceneBean sb = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sb.getAllUserDataBeanMap().get(udbTimeId);
        TCDImageItem item = sb.getAllTCDImageItemMap().get(udb.getItemTimeId());
        data[1] = item.getText();
        return data;
    }

    /**
     * Builds one row per id in the user-data bean's list, in list order and numbered from 1. The
     * owner id is taken from the argument, not from the stored bean.
     */
    private List<DataBeanVo> getDataBeanByUdb(String udbTimeId) {
        List<DataBeanVo> list = new ArrayList<DataBeanVo>();
        SceneBean sb = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sb.getAllUserDataBeanMap().get(udbTimeId);
        List<String> dataIds = udb.getDataTimeIdList();
        int index = 1;
        for (String id : dataIds) {
            DataBeanVo data = new DataBeanVo();

            DataBean tempData = sb.getAllDataBeanMap().get(id);
            data.setAutoQuoteDataBean(tempData.isAutoQuoteDataBean());
            data.setDataValue(tempData.getDataValue());
            data.setDataValueType(tempData.getDataValueType());
            data.setTimeId(tempData.getTimeId());
            data.setUserDataBeanTimeId(udbTimeId);
            data.setIndex(index++);
            list.add(data);
        }
        return list;
    }

    /**
     * 保存数据
     */
    @Override
    public List<DataBeanVo> clickAddDataButtonAction(List<DataBeanVo> dataList, String udbTimeId, boolean isAppend) {
        // When isAppend is false the listed data is replaced by dataList. When it is true, only
        // rows without a time id are added.
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        SceneBean sb = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sb.getAllUserDataBeanMap().get(udbTimeId);
        // SetAllData
        // clean all old data
        if (!isAppend) {
            // Old ids are removed from the map while the list still holds them; clearing the list
            // first would leave those data beans in the map.
            for (int i = 0; i < udb.getDataTimeIdList().size(); i++) {
                sb.getAllDataBeanMap().remove(udb.getDataTimeIdList().get(i));
            }
            udb.getDataTimeIdList().clear();
        }
        DataBeanVo tempVo;
        DataBean tempData;
        for (int i = 0; i < dataList.size(); i++) {
            tempVo = dataList.get(i);
            // The caller's row objects are renumbered by position, for example the third row
            // becomes 3, and rows without an id receive the generated id below.
            tempVo.setIndex(i + 1);
            tempData = new DataBean();
            tempData.setAutoQuoteDataBean(tempVo.isAutoQuoteDataBean());
            tempData.setDataValue(tempVo.getDataValue());
            tempData.setDataValueType(tempVo.getDataValueType());
            tempData.setUserDataBeanTimeId(tempVo.getUserDataBeanTimeId());
            // Rows without a timeId get a fresh id and are stored. Rows that already carry an id
            // are stored again only when the old data was cleared; when appending they are left
            // as they are.
            if (tempVo.getTimeId() == null || !isAppend) {
                if (tempVo.getTimeId() == null) {
                    tempVo.setTimeId(RandomHelper.getLongID().toString());
                }
                tempData.setTimeId(tempVo.getTimeId());
                sb.getAllDataBeanMap().put(tempData.getTimeId(), tempData);
                udb.getDataTimeIdList().add(tempData.getTimeId());
            }
        }

        // The scene is saved before the rows are rebuilt, so the returned list matches what was
        // written.
        this.saveSceneBean(sbi, sb);
        return getDataBeanByUdb(udbTimeId);
    }

    @Override
    public String sceneNameTextInputFocusOutAction(String newSceneName) {
        // Renames the session scene, saves it at once and returns a fixed "success" marker.
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        SceneBean sbean = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        sbean.setName(newSceneName);
        this.saveSceneBean(sbi, sbean);
        return "success";
    }

    /**
     * 切换用户数据的数据填充方式
     */
    @Override
    @Deprecated
    public List<UserDataBeanVo> changeUserDataBeanTableDataFillTypeCheckBoxAction(String udbId, boolean isLoop) {
        // Sets the fill type to loop when isLoop is true and to random otherwise, saves, and
        // returns the rows of the bean's own item.
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        TCDImageBean imageBean = (TCDImageBean) this.getSessionAttr(CURRENT_IMAGEBEAN);
        SceneBean sbean = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sbean.getAllUserDataBeanMap().get(udbId);
        TCDImageItem imageItem = sbean.getAllTCDImageItemMap().get(udb.getItemTimeId());
        udb.setDataFillType(isLoop ? UserDataBean.DATAFILL_TYPE_LOOP : UserDataBean.DATAFILL_TYPE_RANDOM);
        // Puts the same scene object back under CURRENT_SCENEBEAN.
        this.setSessionAttr(CURRENT_SCENEBEAN, sbean);
        this.saveSceneBean(sbi, sbean);
        return getUserDataBeanVoList(sbi, imageBean, sbean, imageItem);
    }

    @Override
    public List<UserDataBeanVo> sceneImageItemTableChangeAction(String itemTimeId, List<UserDataBeanVo> list) {
        // Runs when another image item is selected: the rows of the item being left are saved
        // first, then the rows of the item named by itemTimeId are returned.
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        TCDImageBean imageBean = (TCDImageBean) this.getSessionAttr(CURRENT_IMAGEBEAN);
        SceneBean sbean = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        TCDImageItem imageItem = sbean.getAllTCDImageItemMap().get(itemTimeId);
        saveLastItemUserDataBeanListInfomationAction(list);
        return getUserDataBeanVoList(sbi, imageBean, sbean, imageItem);
    }

    /**
     * 保存当前 ItemUserDataBeanList 中的步骤描述和期望值
     */
    @Override
    public String saveLastItemUserDataBeanListInfomationAction(List<UserDataBeanVo> list) {
        // Copies only the step description and the expected value back; other fields in the rows
        // are left as stored. A row whose id is not in the scene fails on a null bean.
        log.info("saveLastItemUserDataBeanListInfomationAction");
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        SceneBean sbean = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        for (UserDataBeanVo udbVO : list) {
            UserDataBean udb = sbean.getAllUserDataBeanMap().get(udbVO.getTimeId());
            udb.setStepDescribe(udbVO.getStepDescribe());
            udb.setExpectedValue(udbVO.getExpectedValue());
        }
        saveSceneBean(sbi, sbean);
        return "success";
    }

    @Override
    public List<UserDataBeanVo> changeUserDataBeanTableMorSCheckBoxAction(String udbId, boolean newMorS) {
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        TCDImageBean imageBean = (TCDImageBean) this.getSessionAttr(CURRENT_IMAGEBEAN);
        SceneBean sbean = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sbean.getAllUserDataBeanMap().get(udbId);
        TCDImageItem imageItem = sbean.getAllTCDImageItemMap().get(udb.getItemTimeId());
        udb.setMorS(newMorS);
        if (newMorS) {
            udb.setInputParameter(false);
            
            udb.setDataPoolId(null);
            udb.setDataPoolColumnName(null);
            udb.setDataPoolColumnIndex(-1);
            udb.setDataPoolName(null);
            udb.setDataFillType(UserDataBean.DATAFILL_TYPE_RANDOM);
        }
        this.setSessionAttr(CURRENT_SCENEBEAN, sbean);
        this.saveSceneBean(sbi, sbean);
        return getUserDataBeanVoList(sbi, imageBean, sbean, imageItem);
    }

    @Override
    public List<UserDataBeanVo> changeUserDataBeanTableInputParameterCheckBoxAction(String udbId, boolean newInputParameter) {
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        TCDImageBean imageBean = (TCDImageBean) this.getSessionAttr(CURRENT_IMAGEBEAN);
        SceneBean sbean = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sbean.getAllUserDataBeanMap().get(udbId);
        TCDImageItem imageItem = sbean.getAllTCDImageItemMap().get(udb.getItemTimeId());
        udb.setInputParameter(newInputParameter);
        if(newInputParameter) {
            udb.setMorS(false);
        } else {
            // 清空数数池的关联关系
            udb.setDataPoolId(null);
            udb.setDataPoolColumnName(null);
            udb.setDataPoolColumnIndex(-1);
            udb.setDataPoolName(null);
        }
        this.setSessionAttr(CURRENT_SCENEBEAN, sbean);
        this.saveSceneBean(sbi, sbean);
        return getUserDataBeanVoList(sbi, imageBean, sbean, imageItem);
    }

    @Override
    public List<String> clickBuildDataButtonAction(Object[] arr) {
        // Element 0 of arr is not read. Elements 1, 2, 4 and 5 must be Integers or the cast fails,
        // and element 3 is passed on as its string form.
        return RandomHelper.createValueByType((Integer) arr[1], (Integer) arr[2], arr[3].toString(), (Integer) arr[4], (Integer) arr[5]);
    }

    @Override
    public List<DataBeanVo> clickRemoveSelectedDatasAction(Object[] arr, String udbId) {
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        SceneBean sb = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sb.getAllUserDataBeanMap().get(udbId);
        for (Object obj : arr) {
            String id = obj.toString();
            sb.getAllDataBeanMap().remove(id);
            udb.getDataTimeIdList().remove(id);
        }
        this.saveSceneBean(sbi, sb);
        return this.getDataBeanByUdb(udbId);
    }

    @Override
    public Object[] clickGotoLastOrNextButtonAction(Boolean mOrS, String udbId, String cmd, List<DataBeanVo> dataList) {
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        SceneBean sb = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sb.getAllUserDataBeanMap().get(udbId);
        TCDImageItem item = sb.getAllTCDImageItemMap().get(udb.getItemTimeId());
        List<UserDataBean> udbList = new ArrayList<UserDataBean>();
        List<String> itemList = sb.getItemSequenceList();
        Object[] result = null;
        udb.setMorS(mOrS);

        // 保存现有的数据
        for (int i = 0; i < udb.getDataTimeIdList().size(); i++) {
            // The old data beans are removed before the list is cleared, for the same reason as in
            // clickAddDataButtonAction.
            sb.getAllDataBeanMap().remove(udb.getDataTimeIdList().get(i));
        }
        udb.getDataTimeIdList().clear();
        DataBean data;

        for (DataBeanVo dbv : dataList) {
            data = new DataBean();
            data.setAutoQuoteDataBean(dbv.isAutoQuoteDataBean());
            data.setDataValue(dbv.getDataValue());
            data.setDataValueType(dbv.getDataValueType());
            // A row without an id gets a new random id written back onto the caller's row, and
            // that id is then used for the map key.
            if (dbv.getTimeId() == null) {
                dbv.setTimeId("" + RandomHelper.getLongID());
            }
            data.setTimeId(dbv.getTimeId());
            data.setUserDataBeanTimeId(udbId);
            sb.getAllDataBeanMap().put(data.getTimeId(), data);
            udb.getDataTimeIdList().add(data.getTimeId());
        }
        // At lease 1
        if (udb.getDataTimeIdList().size() == 0) {
            // When no rows were sent, one empty inner-type value is stored, so each bean left
            // through this action keeps at least one data bean. Its owner id is not set.
            data = new DataBean();
            data.setDataValue("");
            data.setDataValueType(DataBean.RBT_INNER_TYPE);
            data.setTimeId("" + RandomHelper.getLongID());
            udb.getDataTimeIdList().add(data.getTimeId());
            sb.getAllDataBeanMap().put(data.getTimeId(), data);
        }

        // Save
        this.saveSceneBean(sbi, sb);

        // 1 = 已是第一个, 2 = 有上一个或下一个, 3 = 已是最后一个
        int resultType = 2;
        // The user-data beans of every item in sequence order are collected into one list, so
        // moving past an item's last bean reaches the first bean of the next item.
        UserDataBean lastOrNextBean = null;
        // 生成当前场景下,所有的用户数据集合
        List<UserDataBean> list;
        for (String itemId : itemList) {
            list = sb.getAllUserDataBeanListByTCDImageItemAndCombineInfo(itemId);
            udbList.addAll(list);
        }
        // indexOf uses equals, so the current bean must be in the collected list for the neighbour
        // lookup to work.
        int index = udbList.indexOf(udb);
        
        if ("LAST".equals(cmd)) {
            if (index == 0) {
                resultType = 1;
            } else {
                lastOrNextBean = udbList.get(index - 1);
            }
        } else {
            if (index == udbList.size() - 1) {
                resultType = 3;
            } else {
                lastOrNextBean = udbList.get(index + 1);
            }
        }

        result = new Object[4];
        result[0] = resultType;
        UserDataBeanVo udbVo;
        if (lastOrNextBean != null) {
            udbVo = new UserDataBeanVo();
            // The neighbour's 1-based position in its item's list, as getUserDataBeanVoList numbers it.
            udbVo.setIndex(sb.getAllUserDataBeanListByTCDImageItemAndCombineInfo(lastOrNextBean.getItemTimeId()).indexOf(lastOrNextBean) + 1);
            udbVo.setTimeId(lastOrNextBean.getTimeId());
            udbVo.setMorS(lastOrNextBean.isMorS());
            udbVo.setName(lastOrNextBean.getName());
            udbVo.setDataFillType(lastOrNextBean.getDataFillType());
            udbVo.setStepDescribe(lastOrNextBean.getStepDescribe());
            udbVo.setExpectedValue(lastOrNextBean.getExpectedValue());
            udbVo.setDefaultValue(lastOrNextBean.getDefaultValue());
            udbVo.setDescribe(lastOrNextBean.getDescribe());

            calculateDatarate(udbVo, lastOrNextBean, sb);

            udbVo.setInputParameter(lastOrNextBean.isInputParameter());
            udbVo.setDataPoolId(lastOrNextBean.getDataPoolId());
            udbVo.setDataPoolColumnName(lastOrNextBean.getDataPoolColumnName());
            udbVo.setDataPoolColumnIndex(lastOrNextBean.getDataPoolColumnIndex());
            udbVo.setDataPoolName(lastOrNextBean.getDataPoolName());
            result[1] = udbVo;
            result[2] = this.getDataBeanByUdb(lastOrNextBean.getTimeId());
            item = sb.getAllTCDImageItemMap().get(lastOrNextBean.getItemTimeId());
        }
        // Without a neighbour, item still refers to the current bean's item, so the screen keeps
        // its current text.
        result[3] = item.getText();

        return result;
    }

    /**
     * For each script of the scene's items that has a non-empty component id, queries restrictions
     * by project, component and CSV sequence, always with the locale "zh_CN". Restrictions already
     * in the list by equals are not added again. On SQLException it returns false and keeps
     * whatever was added before.
     */
    private boolean loadRestrictionByScene(SceneBean sbean, int projectId) {
        List<String> itemList = sbean.getItemSequenceList();
        List<TCDScriptInfo> scrirptList = sbean.getAllTCDScriptInfoListByTCDImageItemIdList(itemList);

        for (TCDScriptInfo script : scrirptList) {
            List<String> udbList = script.getCsvBeanSequence();
            try {
                if ("".equals(script.getComponentId()))
                    continue;
                List<TCDRestrictionBean> resList = tcdDaoUtil.getRestrictionInfoByScript(projectId, script.getComponentId(), udbList, "zh_CN");
                for (TCDRestrictionBean re : resList) {
                    if (!sbean.getRestrictionList().contains(re)) {
                        sbean.getRestrictionList().add(re);
                    }
                }
            } catch (SQLException e) {
                e.printStackTrace();
                return false;
            }
        }
        return true;
    }

    @Override
    public List<DataBeanVo> clickUpdateSelectedDataTypeAction(int typeId, List<String> dataIdsList, String udbId, List<DataBeanVo> dataList) {
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        SceneBean sb = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sb.getAllUserDataBeanMap().get(udbId);
        DataBean data;
        // 保存现有的数据
        for (int i = 0; i < udb.getDataTimeIdList().size(); i++) {
            sb.getAllDataBeanMap().remove(udb.getDataTimeIdList().get(i));
        }
        udb.getDataTimeIdList().clear();
        for (DataBeanVo dbv : dataList) {
            data = new DataBean();
            data.setAutoQuoteDataBean(dbv.isAutoQuoteDataBean());
            data.setDataValue(dbv.getDataValue());
            data.setDataValueType(dbv.getDataValueType());
            data.setTimeId(dbv.getTimeId());
            data.setUserDataBeanTimeId(dbv.getUserDataBeanTimeId());
            sb.getAllDataBeanMap().put(data.getTimeId(), data);
            udb.getDataTimeIdList().add(data.getTimeId());
        }

        for (String id : dataIdsList) {
            sb.getAllDataBeanMap().get(id).setDataValueType(typeId);
        }
        
        this.saveSceneBean(sbi, sb);
        return getDataBeanByUdb(udbId);
    }

    @Override
    public List<DataTreeNode> getDataBeans(int itemId,int projectId) {
        List<DataTreeNode> nodes = new ArrayList<DataTreeNode>();
        try {
            List<DataBean> dataList = tcdDaoUtil.getDataBeans(itemId, projectId);
            DataTreeNode node;
            for (DataBean data : dataList) {
                node = new DataTreeNode();
                node.setName(data.getDataValue());
                node.setTimeId(data.getTimeId());
                node.setType(3);
                node.setUserObject(data.getDataValueType());
                nodes.add(node);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return nodes;
    }

    @Override
    public List<DataTreeNode> getDataDictionary() {
        // The project id comes from the session binding. A SQLException gives an empty list.
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        try {
            return getDictNode(tcdDaoUtil.getDataDictionary(Integer.valueOf(sbi.getProjectId())));
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return new ArrayList<DataTreeNode>();
    }
    
    /**
     * Recursively turns dictionaries into type-4 nodes; children are attached only when a
     * dictionary has sub-dictionaries. A null input gives an empty list.
     */
    private List<DataTreeNode> getDictNode(List<TCDDataDict> dicts) {
        if(dicts == null) {
            return new ArrayList<DataTreeNode>();
        }
        List<DataTreeNode> nodes = new ArrayList<DataTreeNode>();
        DataTreeNode node;
        for(TCDDataDict dict : dicts) {
            node = new DataTreeNode();
            node.setName(dict.getDataDictName());
            node.setTimeId(dict.getId()+"");
            node.setType(4);
            if(dict.getDictList().size() > 0) {
                node.setChildren(getDictNode(dict.getDictList()));
            }
            nodes.add(node);
        }
        return nodes;
    }

    @Override
    public List<DataTreeNode> getDataItems(int dataDictId,Integer projectId) {
        List<TCDDataItem> items = new ArrayList<TCDDataItem>();
        try {
            items = tcdDaoUtil.getDataItems(dataDictId,projectId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        DataTreeNode node;
        List<DataTreeNode> dataItems = new ArrayList<DataTreeNode>();
        for(TCDDataItem item : items) {
            node = new DataTreeNode();
            node.setName(item.getDataItemName());
            node.setTimeId(item.getId()+"");
            node.setType(5);
            dataItems.add(node);
        }
        return dataItems;
    }

    @Override
    public List<String> clickAddDataDictionaryDataButton(List<DataTreeNode> objArr, String udbId) {
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        List<String> resultList = new ArrayList<String>();
        Map<String, DataBean> dataMap = new HashMap<String, DataBean>();
        DataTreeNode tempNode;
        List<DataTreeNode> list = new ArrayList<DataTreeNode>();
        DataBean data;
        int projectId = sbi.getProjectId();
        TCDDataDict dict;
        for (Object obj : objArr) {
            tempNode = (DataTreeNode) obj;
            if (tempNode.getType() == 3) {
                data = convertNodeToDataBean(tempNode, udbId);
                dataMap.put(data.getTimeId(), data);
            } else if (tempNode.getType() == 5) {
                list = getDataBeans(Integer.parseInt(tempNode.getTimeId()),projectId);
                for (DataTreeNode node : list) {
                    data = convertNodeToDataBean(node, udbId);
                    dataMap.put(data.getTimeId(), data);
                }
            } else if (tempNode.getType() == 4) {
                try {
                    // Reads one dictionary, with its sub-dictionaries, by project id and the
                    // node's id. A non-numeric id or a database error only skips this node.
                    dict = tcdDaoUtil.getDataDictionary(Integer.valueOf(sbi.getProjectId()), Integer.valueOf(Integer.parseInt(tempNode.getTimeId())));
                    fillDataByDict(dataMap, dict,udbId,projectId);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                } catch (SQLException e) {
                    e.printStackTrace();
                }
            }
        }
        for (Map.Entry<String, DataBean> entry : dataMap.entrySet()) {
            resultList.add(entry.getValue().getDataValue());
        }
        return resultList;
    }
    
    /**
     * Walks the sub-dictionaries first, then adds the data values of every data item of this
     * dictionary, so every level of the subtree contributes values.
     */
    private void fillDataByDict(Map<String,DataBean> dataMap, TCDDataDict dict ,String udbId,int projectId) {
        List<TCDDataDict> dictList = dict.getDictList();
        DataBean data;
        for(TCDDataDict d : dictList) {
            fillDataByDict(dataMap, d,udbId,projectId);
        }
        List<DataTreeNode> itemList = getDataItems(dict.getId(),projectId);
        List<DataTreeNode> dataList = null;
        for(DataTreeNode item : itemList) {
            dataList = getDataBeans(Integer.parseInt(item.getTimeId()),projectId);
            for(DataTreeNode dataNode : dataList) {
                data = convertNodeToDataBean(dataNode, udbId);
                dataMap.put(data.getTimeId(), data);
            }
        }
    }
    
    /**
     * Expects a node from getDataBeans, whose userObject holds the Integer value type; each call
     * produces a new random id.
     */
    private DataBean convertNodeToDataBean(DataTreeNode node,String udbId) {
        DataBean data = new DataBean();
        data.setDataValue(node.getName());
        data.setTimeId(RandomHelper.getLongID()+"");
        data.setDataValueType((Integer) node.getUserObject());
        data.setUserDataBeanTimeId(udbId);
        return data;
    }

    /**
     * Also stores the image bean in CURRENT_IMAGEBEAN, replacing the bean that was read there
     * earlier.
     */
    private byte[] getImageData(String imageBeanId) {
        // Looks up the image bean by id in the binding's map, builds its image path through the
        // workspace helper, and returns that file's bytes.
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        TCDImageBean imageBean = sbi.getAddTCDImageBeanMap().get(imageBeanId);
        this.setSessionAttr(CURRENT_IMAGEBEAN, imageBean);
        String imageFilePath = TCDWorkspaceHelper.getImagePathByImage(sbi, imageBean);
        return ioFile.loadFile(new File(imageFilePath));
    }

    @Override
    public String clickMOrSCheckBoxAction(String uid, Boolean ms) {
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        SceneBean sb = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sb.getAllUserDataBeanMap().get(uid);
        udb.setMorS(ms);
        this.saveSceneBean(sbi, sb);
        return "_success";
    }

    @Override
    public List<UserDataBeanVo> closeEditUserDataBeanFrame(String itemTimeId, Boolean mOrS, String udbId, List<DataBeanVo> list) {
        SceneBean sb = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        UserDataBean udb = sb.getAllUserDataBeanMap().get(udbId);
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        TCDImageItem item = sb.getAllTCDImageItemMap().get(udb.getItemTimeId());
        TCDImageBean imageBean = (TCDImageBean) this.getSessionAttr(CURRENT_IMAGEBEAN);
        udb.setMorS(mOrS);
        // 清空老的数据
        for (int i = 0; i < udb.getDataTimeIdList().size(); i++) {
            // The old data beans are removed before the list is cleared, for the same reason as in
            // clickAddDataButtonAction.
            sb.getAllDataBeanMap().remove(udb.getDataTimeIdList().get(i));
        }
        udb.getDataTimeIdList().clear();
        for (DataBeanVo dataVo : list) {
            DataBean data = new DataBean();
            if (dataVo.getTimeId() == null) {
                dataVo.setTimeId("" + RandomHelper.getLongID());
            }
            data.setTimeId(dataVo.getTimeId());
            data.setAutoQuoteDataBean(dataVo.isAutoQuoteDataBean());
            data.setDataValue(dataVo.getDataValue());
            data.setDataValueType(dataVo.getDataValueType());
            data.setUserDataBeanTimeId(udbId);
            sb.getAllDataBeanMap().put(data.getTimeId(), data);
            udb.getDataTimeIdList().add(data.getTimeId());
        }
        this.saveSceneBean(sbi, sb);
        return getUserDataBeanVoList(sbi, imageBean, sb, item);
    }

    /**
     * 加载数据池列表, name=dataPoolName
     */
    public List<DataPoolNodeVo> loadDataPoolTree(String name) {
        // The project id comes from the CURRENT_PROJECTID session attribute, not from the script
        // binding. Each pool node has type "1" and is given the same single "..." child instance.
        // On SQLException the list holds the pools added so far.
        Integer projectId = (Integer) getSessionAttr(CURRENT_PROJECTID);
        List<DataPoolNodeVo> result = new ArrayList<DataPoolNodeVo>();
        DataPoolNodeVo childNode;
        DataPoolNodeVo tempNode;
        childNode = new DataPoolNodeVo();
        childNode.setName("...");
        try {
            List<DataPoolBeanVo> dataPortList = tcdDaoUtil.loadDataPortTree(name, projectId);
            for (DataPoolBeanVo datapVo : dataPortList) {
                tempNode = new DataPoolNodeVo();
                tempNode.setId(datapVo.getId());
                tempNode.setName(datapVo.getName());
                tempNode.setType("1");
                tempNode.addChild(childNode);
                result.add(tempNode);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }
    
    /**
     * 加载数据池字段
     */
    public List<DataPoolNodeVo> loadDataPoolColumn(int dpId) {
        // Column nodes have type "2" and carry the column sequence number as their id.
        Integer projectId = (Integer) getSessionAttr(CURRENT_PROJECTID);
        List<DataPoolNodeVo> result = new ArrayList<DataPoolNodeVo>();
        DataPoolNodeVo tempNode;
        try {
            List<DataPortColumn> colums = tcdDaoUtil.getDataPortColumn(dpId, projectId);
            for(DataPortColumn dpc :colums) {
                tempNode = new DataPoolNodeVo();
                tempNode.setId(dpc.getColumnSeq().toString());
                tempNode.setName(dpc.getColumnName());
                tempNode.setType("2");
                result.add(tempNode);
            }
        } catch (SQLException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public List<UserDataBeanVo> bindDataPoolRelation(UserDataBeanVo udbVo) {
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        SceneBean sbean = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        TCDImageBean imageBean = (TCDImageBean) this.getSessionAttr(CURRENT_IMAGEBEAN);
        UserDataBean udb = sbean.getAllUserDataBeanMap().get(udbVo.getTimeId());
        TCDImageItem imageItem = sbean.getAllTCDImageItemMap().get(udb.getItemTimeId());
        
        udb.setDataPoolId(udbVo.getDataPoolId());
        udb.setDataPoolColumnIndex(udbVo.getDataPoolColumnIndex());
        udb.setDataPoolColumnName(udbVo.getDataPoolColumnName());
        udb.setDataPoolName(udbVo.getDataPoolName());
        
        this.saveSceneBean(sbi, sbean);
        
        return this.getUserDataBeanVoList(sbi, imageBean, sbean, imageItem);
    }

    @Override
    public List<UserDataBeanVo> cleanDataPoolRelationAction(String udbId) {
        ScriptBandingInfo sbi = (ScriptBandingInfo) this.getSessionAttr(CURRENT_SBI);
        SceneBean sbean = (SceneBean) this.getSessionAttr(CURRENT_SCENEBEAN);
        TCDImageBean imageBean = (TCDImageBean) this.getSessionAttr(CURRENT_IMAGEBEAN);
        UserDataBean udb = sbean.getAllUserDataBeanMap().get(udbId);
        TCDImageItem imageItem = sbean.getAllTCDImageItemMap().get(udb.getItemTimeId());
        
        udb.setDataPoolId(null);
        udb.setDataPoolColumnIndex(-1);
        udb.setDataPoolColumnName(null);
        udb.setDataPoolName(null);
        this.saveSceneBean(sbi, sbean);
        return this.getUserDataBeanVoList(sbi, imageBean, sbean, imageItem);
    }

}
