/*
 * Implements the component reads by delegating to a TCDAOFactroy helper and copying its results
 * into view objects. Script rows come from getScriptData as String arrays, always requested with
 * the "zh_CN" locale. Index 0 is the label name, 1 its value and 3 the description; index 2 is not
 * read. The restriction and data dictionary queries pass straight through to the helper.
 * getChildrenByParentId copies each ComponentBean field one to one into a ComponentBeanVo.
 */
package ixvavex.tcder.dao.impl;

import com.ixvavex.manualtest.dao.module.ComponentBean;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.TCDCsvBean;
import ixvavex.tcder.bean.TCDDataDict;
import ixvavex.tcder.bean.TCDDataItem;
import ixvavex.tcder.bean.TCDRestrictionBean;
import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.bean.image.vo.TCDCsvBeanVo;
import ixvavex.tcder.bean.vo.ComponentBeanVo;
import ixvavex.tcder.dao.IComponentDao;
import ixvavex.tcder.util.RandomHelper;
import ixvavex.tcder.util.TCDAOFactroy;

public class ComponentDaoImpl implements IComponentDao {

    /**
     * One helper per DAO instance; every method here routes its queries through it.
     */
    TCDAOFactroy tcdDaoUtil = new TCDAOFactroy();

    /**
     * Each row yields one TCDCsvBeanVo, in the order the helper returns the rows, and no rows give
     * an empty list. Every row needs at least four entries, or reading data[3] throws
     * ArrayIndexOutOfBoundsException.
     */
    @Override
    public List<TCDCsvBeanVo> loadTCDCsvBeanListByTCComponentBeanId(Integer pid, Integer cid) throws SQLException {
        List<TCDCsvBeanVo> result = new ArrayList<TCDCsvBeanVo>();
        // The helper takes the component id before the project id.
        List<String[]> dataList = tcdDaoUtil.getScriptData(cid, pid, "zh_CN");
        TCDCsvBeanVo cb = null;
        for(String[] data : dataList) {
            cb = new TCDCsvBeanVo();
            cb.setLabelName(data[0]);
            cb.setLabelValue(data[1]);
            // A null description is kept as null here, unlike in
            // getTCDScriptInfoByTcComponentBeanId.
            cb.setDescription(data[3]);
            result.add(cb);
        }
        return result;
    }

    /**
     * The metadata from getComponentById and the rows from getScriptData are both read for the
     * same component id and project.
     */
    @Override
    public TCDScriptInfo getTCDScriptInfoByTcComponentBeanId(Integer pid, Integer tcComponentBeanId) throws SQLException {
        TCDScriptInfo script = new TCDScriptInfo();
        ComponentBean cb = tcdDaoUtil.getComponentById(tcComponentBeanId, pid);
        // toString is called on both ids, so neither may be null.
        script.setProjectId(pid.toString());
        script.setComponentId(tcComponentBeanId.toString());
        script.setComponentName(cb.getName());
        script.setComponentVersion(cb.getVersion());
        script.setComponentDescript(cb.getDescription());
        script.setComponentType(TCDScriptInfo.COMPONENT_TYPE_TC);
        script.setDerivativeType(TCDScriptInfo.DERIVATIVE_SOURCE);
        // getType must not return null, since toString is called on it.
        script.setScriptType(cb.getType().toString());
        List<String[]> dataList = tcdDaoUtil.getScriptData(tcComponentBeanId, pid, "zh_CN");
        TCDCsvBean tcb = null;
        for(String[] data : dataList) {
            tcb = new TCDCsvBean();
            // Each row gets a fresh id from RandomHelper.getLongID. csvBeanSequence keeps the row
            // order, while allTCDCsvBeanMap finds a row by that id, so both must be updated
            // together.
            tcb.setTimeId(new StringBuilder().append(RandomHelper.getLongID()).toString());
            tcb.setLabelName(data[0]);
            tcb.setLabelValue(data[1]);
            // A null description becomes an empty string.
            tcb.setDescription(data[3] == null ? "" : data[3]);
            script.getCsvBeanSequence().add(tcb.getTimeId());
            script.getAllTCDCsvBeanMap().put(tcb.getTimeId(), tcb);
        }
        return script;
    }

    @Override
    public List<ComponentBeanVo> getChildrenByParentId(Integer projectId, Integer parentId) throws SQLException {
        List<ComponentBeanVo> result = new ArrayList<ComponentBeanVo>();
        // The helper takes the parent id first and the project id second, the reverse of this
        // method's parameters.
        List<ComponentBean> cbList = tcdDaoUtil.getChildrenByParentId(parentId, projectId);
        ComponentBeanVo cbv = null;
        for(ComponentBean cb : cbList) {
            cbv = new ComponentBeanVo();
            cbv.setCreateDate(cb.getCreateDate());
            cbv.setCreateUser(cb.getCreateUser());
            cbv.setDataName(cb.getDataName());
            cbv.setDescription(cb.getDescription());
            cbv.setExtendId(cb.getExtendId());
            cbv.setGroupName(cb.getGroupName());
            cbv.setLevel(cb.getLevel());
            cbv.setName(cb.getName());
            cbv.setParentId(cb.getParentId());
            cbv.setPkId(cb.getPkId());
            cbv.setProjectId(cb.getProjectId());
            cbv.setRootName(cb.getRootName());
            cbv.setRunnerId(cb.getRunnerId());
            cbv.setScriptName(cb.getScriptName());
            cbv.setTier(cb.getTier());
            cbv.setType(cb.getType());
            cbv.setVersion(cb.getVersion());
            result.add(cbv);
        }
        return result;
    }

    @Override
    public List<TCDRestrictionBean> getRestrictionInfoByScript(int projectId, String componentId, List<String> udbList) throws SQLException {
        // The locale is fixed at "zh_CN"; the other arguments pass through unchanged.
        return tcdDaoUtil.getRestrictionInfoByScript(projectId, componentId, udbList, "zh_CN");
    }

    @Override
    public List<DataBean> getDataBeans(int itemId, Integer projectId) throws SQLException {
        return tcdDaoUtil.getDataBeans(itemId, projectId);
    }

    @Override
    public List<TCDDataDict> getDataDictionary(int project) throws SQLException {
        return tcdDaoUtil.getDataDictionary(project);
    }

    @Override
    public List<TCDDataItem> getDataItems(int dataDictID, Integer projectId) throws SQLException {        
        return tcdDaoUtil.getDataItems(dataDictID, projectId);
    }

}
