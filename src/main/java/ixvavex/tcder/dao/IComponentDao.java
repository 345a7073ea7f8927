/*
 * Declares read operations for components and their project data; every method takes a project id
 * and may throw SQLException.
 */
package ixvavex.tcder.dao;

import java.sql.SQLException;
import java.util.List;

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.TCDDataDict;
import ixvavex.tcder.bean.TCDDataItem;
import ixvavex.tcder.bean.TCDRestrictionBean;
import ixvavex.tcder.bean.TCDScriptInfo;
import ixvavex.tcder.bean.image.vo.TCDCsvBeanVo;
import ixvavex.tcder.bean.vo.ComponentBeanVo;

public interface IComponentDao {

    /**
     * The components of the project whose parent component is parentId.
     */
    public List<ComponentBeanVo> getChildrenByParentId(Integer projectId, Integer parentId) throws SQLException;
    
    /**
     * cid names the component whose script rows are returned, one entry per row.
     */
    public List<TCDCsvBeanVo> loadTCDCsvBeanListByTCComponentBeanId(Integer projectId,Integer cid) throws SQLException;

    /**
     * Combines the component's metadata with its script rows into one script description.
     */
    public TCDScriptInfo getTCDScriptInfoByTcComponentBeanId(Integer projectId, Integer id) throws SQLException;

    /**
     * The implementation always queries with the "zh_CN" locale.
     */
    public List<TCDRestrictionBean> getRestrictionInfoByScript(int projectId, String componentId, List<String> udbList)
            throws SQLException;
    
    public List <TCDDataDict> getDataDictionary( int projectId)throws SQLException;
    
    public List<TCDDataItem> getDataItems( int dataDictID, Integer projectId)throws SQLException;
    
    public List<DataBean> getDataBeans(int itemId, Integer projectId)throws SQLException;

}
