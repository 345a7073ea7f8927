/*
 * Reads requirements and edits their use points, the rows of a project's REQUIREMENT_USEPOINT
 * table. Requirement lookups go through a TCDAOFactroy helper and only print SQL errors, returning
 * an empty list or null. Use point queries run plain JDBC on the connection of a session from the
 * inherited openSession. The schema name from setDatabase is placed into the SQL text, and
 * closeSession runs in each finally block. The edit method runs all inserts and updates in one
 * transaction.
 */
package ixvavex.tcder.dao.impl;

import com.snick.tc.dao.UserInfoDAO;
import com.ixvavex.manualtest.dao.module.Requirement;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Vector;

import org.hibernate.Session;

import ixvavex.tcder.bean.image.TCDReqUsePoint;
import ixvavex.tcder.bean.image.vo.TCDReqUsePointVo;
import ixvavex.tcder.dao.IRequirementDao;
import ixvavex.tcder.util.TCDAOFactroy;

public class RequirementDaoImpl extends UserInfoDAO implements IRequirementDao {

    /**
     * Used only by the two requirement lookups.
     */
    TCDAOFactroy tcdDaoUtil = new TCDAOFactroy();

    @Override
    public List<Requirement> getTCDRequirementByParentId(int projectId, int parentId) {
        List<Requirement> result = new ArrayList<Requirement>();
        try {
            // The helper takes parentId first and projectId third.
            Vector<Requirement> req = tcdDaoUtil.getRequirementByPrentId(parentId, "", projectId);
            result.addAll(req);
        } catch (SQLException e) {
            // A SQLException leaves the list empty, so callers cannot tell a failure from a
            // requirement with no children.
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public Requirement getRequirementById(int projectId, int reqId) {
        try {
            return tcdDaoUtil.getRequirementById(projectId, reqId);
        } catch (SQLException e) {
            e.printStackTrace();
        }
        // Reached when the helper throws SQLException, so callers must handle null.
        return null;
    }

    @Override
    public Map<String, TCDReqUsePoint> getReqUsePointMap(int projectId, int reqId) {
        Map<String, TCDReqUsePoint> reqUsePointMap = new HashMap<String, TCDReqUsePoint>();
        TCDReqUsePoint reqUsePoint = null;
        // The schema name is joined into the SQL text, while reqId is bound as a parameter.
        String database = setDatabase(projectId);
        Session session = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // 设置SQL语句
        String sql = new StringBuilder("select id,rqid,useName,useRemark from ").append(database).append(".REQUIREMENT_USEPOINT where rqid=?").toString();
        try {
            session = openSession();// 获取session
            conn = session.connection();// 从session获取连接
            ps = conn.prepareStatement(sql);// 预编译sql
            ps.setInt(1, reqId);// 设置需求ID
            rs = ps.executeQuery();
            while (rs.next()) {
                reqUsePoint = new TCDReqUsePoint();
                reqUsePoint.setId(rs.getString(1));
                reqUsePoint.setRqId(rs.getString(2));
                reqUsePoint.setUseName(rs.getString(3));
                reqUsePoint.setUseRemark(rs.getString(4));
                // Keyed by the id column read as a string, so a repeated id keeps only its last
                // row; the HashMap has no order.
                reqUsePointMap.put(rs.getString(1), reqUsePoint);
            }
            return reqUsePointMap;
        } catch (SQLException e) {
            e.printStackTrace();
            // The failure reaches the caller, so a partial map is not taken for complete.
            throw new RuntimeException(e);
        } finally {
            // Runs after the map is returned or the exception is thrown, and closes the result
            // set, statement, connection and session in one call.
            closeSession(rs, ps, conn, session);
        }
    }

    @Override
    public void clickEdtiUsePointButtonAction(List<TCDReqUsePointVo> reqUsePointVoList, int projectId) {
        String database = setDatabase(projectId);
        Session session = null;
        Connection conn = null;
        PreparedStatement ps = null;
        ResultSet rs = null;
        // 要操作的SQL（新增）
        String insertSql = new StringBuilder("insert into ").append(database).append(".requirement_usepoint(useName,useRemark,rqId) values(?,?,?)").toString();
        // 要进行操作的sql (更新)
        String updateSql = new StringBuilder("update ").append(database).append(".requirement_usepoint set useName=?,useRemark=?,rqId=? where id=?").toString();
        try {
            session = openSession();// 获取session
            conn = session.connection();// 从session获取连接
            //取消自动提交
            conn.setAutoCommit(false);
            for (TCDReqUsePointVo tcdReqUsePointVo : reqUsePointVoList) {
                // An empty id marks a new row. A null id goes to the update branch, where
                // Integer.parseInt throws and the whole batch is rolled back.
                if ("".equals(tcdReqUsePointVo.getId())) {
                    // Generated keys are requested so the new id can be written back into the VO
                    // for the caller.
                    ps = conn.prepareStatement(insertSql,
                            Statement.RETURN_GENERATED_KEYS);
                    ps.setString(1, tcdReqUsePointVo.getUseName());// 测试点用途名称
                    ps.setString(2, tcdReqUsePointVo.getUseRemark());// 测试点用途描述
                    // The insert binds rqId as a string, but the update parses it to an int, so it
                    // must be numeric there.
                    ps.setString(3, tcdReqUsePointVo.getRqId());// 所属需求
                    ps.execute();// 执行SQL
                    rs = ps.getGeneratedKeys();
                    if (rs.next()) {
                        // 把id设置到VO中
                        tcdReqUsePointVo.setId(rs.getString(1));
                    }
                } else {
                    ps = conn.prepareStatement(updateSql);
                    ps.setString(1, tcdReqUsePointVo.getUseName()); // 测试点用途名称
                    ps.setString(2, tcdReqUsePointVo.getUseRemark()); // 测试点用途描述
                    ps.setInt(3, Integer.parseInt(tcdReqUsePointVo.getRqId())); // 所属需求
                    ps.setInt(4, Integer.parseInt(tcdReqUsePointVo.getId())); // 测试点用途ID
                    ps.execute();// 执行SQL
                }
                // Closes this round's result set and statement before the next round reuses the
                // variables; the connection and session stay open.
                closeSession(rs, ps, null, null);
            }
            // Reached only after every entry succeeds; an empty list commits an empty transaction.
            conn.commit();
        } catch (Exception e) {
            // conn is still null if opening the session or getting its connection failed, leaving
            // nothing to roll back.
            if (conn != null) {
                try {
                    // Undoes every row of this call, yet VOs of rolled-back inserts keep the ids
                    // already set on them.
                    conn.rollback();
                } catch (SQLException e1) {
                    e1.printStackTrace();
                }
            }
            e.printStackTrace();
            // The failure reaches the caller, so a rolled-back batch is not taken for saved.
            throw new RuntimeException(e);
        } finally {
            // Each statement and result set of the loop is closed at the end of its own round;
            // this closes the last again in case a round failed.
            closeSession(rs, ps, conn, session);
        }
    }

}
