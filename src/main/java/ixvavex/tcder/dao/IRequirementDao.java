package ixvavex.tcder.dao;

import com.ixvavex.manualtest.dao.module.Requirement;

import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.image.TCDReqUsePoint;
import ixvavex.tcder.bean.image.vo.TCDReqUsePointVo;

/**
 * Requirement lookups and test-point-use edits, scoped to a project database.
 */
public interface IRequirementDao {

    public List<Requirement> getTCDRequirementByParentId(int projectId, int parentId);
    public Requirement getRequirementById(int projectId, int reqId);
    public Map<String, TCDReqUsePoint> getReqUsePointMap(int projectId, int reqId);
    /**
     * Entries whose id is an empty string are inserted; all others are updated by id.
     * On any failure the whole list is rolled back and a RuntimeException is thrown.
     */
    public void clickEdtiUsePointButtonAction(List<TCDReqUsePointVo> reqUsePointVoList, int projectId);
}
