// Stand-in for the host test-center application's case-tree helper: the chain of case groups
// that mirrors a requirement path in a project's allcase table, and the insert of case rows.
package com.zezhong.cbod.flex.synchornized;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.List;

import org.hibernate.Session;

import com.ixvavex.manualtest.dao.module.Allcase;
import com.snick.tc.dao.UserInfoDAO;

public class TcCaseDeal {

	/**
	 * 按路径（需求名…场景名）逐级查找或新建用例分组，每级是上一级的子节点，层级编码每级加三位；
	 * 在自己的连接上提交，返回最后一级分组。未用的参数调用方均传null。
	 */
	public static Allcase generateCaseGroup(List<String> path, Object unused1, String userName,
			Integer projectId, Object unused2, Object unused3) throws SQLException {
		UserInfoDAO dao = new UserInfoDAO();
		String database = dao.setDatabase(projectId);
		String findSql = "select pk_id, tier from " + database
				+ ".allcase where parent_id = ? and name = ? and table_name is null";
		String countSql = "select count(*) from " + database
				+ ".allcase where parent_id = ? and table_name is null";
		String insertSql = "insert into " + database
				+ ".allcase (project_id, parent_id, name, tier, created_user) values (?,?,?,?,?)";
		Session session = dao.openSession();
		Connection conn = session.connection();
		PreparedStatement ps = null;
		ResultSet rs = null;
		Allcase group = null;
		try {
			conn.setAutoCommit(false);
			int parentId = 0;
			String tier = "";
			for (String name : path) {
				ps = conn.prepareStatement(findSql);
				ps.setInt(1, parentId);
				ps.setString(2, name);
				rs = ps.executeQuery();
				if (rs.next()) {
					parentId = rs.getInt(1);
					tier = rs.getString(2);
				} else {
					ps.close();
					ps = conn.prepareStatement(countSql);
					ps.setInt(1, parentId);
					rs = ps.executeQuery();
					rs.next();
					tier = tier + String.format("%03d", rs.getInt(1) + 1);
					ps.close();
					ps = conn.prepareStatement(insertSql, Statement.RETURN_GENERATED_KEYS);
					ps.setInt(1, projectId);
					ps.setInt(2, parentId);
					ps.setString(3, name);
					ps.setString(4, tier);
					ps.setString(5, userName);
					ps.executeUpdate();
					rs = ps.getGeneratedKeys();
					rs.next();
					parentId = rs.getInt(1);
				}
				ps.close();
				group = new Allcase();
				group.setPkId(parentId);
				group.setProjectId(projectId);
				group.setName(name);
				group.setTier(tier);
			}
			conn.commit();
		} catch (SQLException e) {
			conn.rollback();
			throw e;
		} finally {
			dao.closeSession(rs, ps, conn, session);
		}
		return group;
	}

	/**
	 * 在调用方的连接上插入用例，不提交
	 */
	public static void addLeaf(List<Allcase> cases, String userName, Integer projectId, Connection conn)
			throws SQLException {
		String sql = "insert into " + new UserInfoDAO().setDatabase(projectId)
				+ ".allcase (pk_id, project_id, parent_id, name, tier, scene_id, table_name, is_invalidation, rbt,"
				+ " created_user) values (?,?,?,?,?,?,?,?,?,?)";
		try (PreparedStatement ps = conn.prepareStatement(sql)) {
			for (Allcase c : cases) {
				ps.setObject(1, c.getPkId());
				ps.setObject(2, c.getProjectId());
				ps.setObject(3, c.getParentId());
				ps.setString(4, c.getName());
				ps.setString(5, c.getTier());
				ps.setObject(6, c.getSceneId());
				ps.setString(7, c.getTableName());
				ps.setObject(8, c.getIs_Invalidation());
				ps.setString(9, c.getRbt());
				ps.setString(10, userName);
				ps.addBatch();
			}
			ps.executeBatch();
		}
	}
}
