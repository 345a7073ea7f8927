/*
 * Reads project tables over the JDBC connection of a Hibernate session: requirements, components
 * and their script rows, restriction rules, the data dictionary tree, data items and values, and
 * data pools. Every read goes through query, which opens a session, binds the arguments to the
 * question marks, maps each row with a RowReader and closes everything. Table names are prefixed
 * with setDatabase(projectId), so a single instance serves any project. increaseTranLenIndex
 * reserves ranges of ids from counter tables and commits on its own connection.
 */
package ixvavex.tcder.util;

import com.ixvavex.manualtest.dao.module.ComponentBean;
import com.ixvavex.manualtest.dao.module.DataPortColumn;
import com.ixvavex.manualtest.dao.module.Requirement;
import com.snick.tc.dao.UserInfoDAO;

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

import ixvavex.tcder.bean.DataBean;
import ixvavex.tcder.bean.TCDDataDict;
import ixvavex.tcder.bean.TCDDataItem;
import ixvavex.tcder.bean.TCDRestrictionBean;
import ixvavex.tcder.bean.vo.DataPoolBeanVo;

/**
 * 
 * 读写项目库（需求树、组件库、约束、数据字典、数据池）及导入场景时预留ID的数据访问类。
 * 语言参数（lang）不影响结果：库中的文本只有一种。
 */
public class TCDAOFactroy extends UserInfoDAO {

	/** 按行读出一个对象 */
	private interface RowReader<T> {
		/**
		 * Called once per row, after query has advanced the cursor; it must read only the current
		 * row and never move it.
		 */
		T read(ResultSet rs) throws SQLException;
	}

	/** 执行查询，params依次绑定到问号 */
	private <T> List<T> query(String sql, RowReader<T> reader, Object... params) throws SQLException {
		List<T> result = new ArrayList<T>();
		Session session = openSession();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = session.connection();
			ps = conn.prepareStatement(sql);
			// JDBC parameters are 1-based, so params[0] binds the first question mark; with no
			// params nothing is bound.
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]);
			}
			rs = ps.executeQuery();
			while (rs.next()) {
				result.add(reader.read(rs));
			}
		} finally {
			// Runs even if the query or a reader throws, so the result list is returned only when
			// every row was read.
			closeSession(rs, ps, conn, session);
		}
		return result;
	}

	/**
	 * Expects pk_id in column 1 and name in column 2; both requirement queries select exactly
	 * those.
	 */
	private static Requirement readRequirement(ResultSet rs) throws SQLException {
		Requirement req = new Requirement();
		req.setPkId(rs.getInt(1));
		req.setName(rs.getString(2));
		return req;
	}

	/**
	 * 子需求，parentId为0时是第一层
	 * 
	 * @param filter
	 *            调用方只传空串，未用
	 */
	public Vector<Requirement> getRequirementByPrentId(int parentId, String filter, int projectId) throws SQLException {
		String sql = "select pk_id, name from " + setDatabase(projectId) + ".requirement where parent_id = ? order by pk_id";
		// Rows are copied into a Vector, ordered by pk_id.
		return new Vector<Requirement>(query(sql, TCDAOFactroy::readRequirement, parentId));
	}

	/**
	 * 需求，没有时返回null
	 */
	public Requirement getRequirementById(int projectId, int reqId) throws SQLException {
		String sql = "select pk_id, name from " + setDatabase(projectId) + ".requirement where pk_id = ?";
		List<Requirement> list = query(sql, TCDAOFactroy::readRequirement, reqId);
		// Only the first row is used if several share the id.
		return list.isEmpty() ? null : list.get(0);
	}

	/**
	 * where is a column name put into the SQL text; only the value is bound. Callers pass "pk_id"
	 * or "parent_id".
	 */
	private List<ComponentBean> getComponents(String where, Object id, int projectId) throws SQLException {
		String sql = "select pk_id, parent_id, name, version, description, type, level, tier, root_name, group_name,"
				+ " data_name, script_name, extend_id, runner_id, created_user, created_date from "
				+ setDatabase(projectId) + ".tc_component where " + where + " = ? order by pk_id";
		return query(sql, rs -> {
			ComponentBean cb = new ComponentBean();
			cb.setPkId(rs.getInt(1));
			cb.setParentId(rs.getInt(2));
			// The project id comes from the argument, not from a column.
			cb.setProjectId(projectId);
			cb.setName(rs.getString(3));
			cb.setVersion(rs.getString(4));
			cb.setDescription(rs.getString(5));
			cb.setType(rs.getInt(6));
			cb.setLevel(rs.getInt(7));
			cb.setTier(rs.getString(8));
			cb.setRootName(rs.getString(9));
			cb.setGroupName(rs.getString(10));
			cb.setDataName(rs.getString(11));
			cb.setScriptName(rs.getString(12));
			// getInt returns 0 for SQL NULL, so a missing parent, extend or runner id reads as 0.
			cb.setExtendId(rs.getInt(13));
			cb.setRunnerId(rs.getInt(14));
			cb.setCreateUser(rs.getString(15));
			cb.setCreateDate(rs.getTimestamp(16));
			return cb;
		}, id);
	}

	/**
	 * 组件，没有时抛出SQLException
	 */
	public ComponentBean getComponentById(int id, int projectId) throws SQLException {
		List<ComponentBean> list = getComponents("pk_id", id, projectId);
		if (list.isEmpty()) {
			throw new SQLException("no component " + id);
		}
		return list.get(0);
	}

	/**
	 * 子组件，parentId为0时是第一层
	 */
	public List<ComponentBean> getChildrenByParentId(int parentId, int projectId) throws SQLException {
		return getComponents("parent_id", parentId, projectId);
	}

	/**
	 * componentId is an Object so both the int and the String callers bind through setObject.
	 */
	private List<String[]> loadScriptData(Object componentId, int projectId) throws SQLException {
		String sql = "select label_name, label_value, label_type, description from " + setDatabase(projectId)
				+ ".tc_component_data where fk_com_id = ? order by seq";
		// Rows come in seq order; that position is what getRestrictionInfoByScript matches against
		// udbList.
		return query(sql, rs -> new String[] { rs.getString(1), rs.getString(2), rs.getString(3), rs.getString(4) },
				componentId);
	}

	/**
	 * 组件的脚本数据，按顺序每行为{标签名, 标签值, 标签类型, 描述}
	 */
	public List<String[]> getScriptData(int componentId, int projectId, String lang) throws SQLException {
		return loadScriptData(componentId, projectId);
	}

	/**
	 * 组件的约束规则（来源"TC"）。规则按标签名指向组件的脚本数据行，第i行即绑定脚本的第i个参数udbList.get(i)；
	 * 指向的行不在udbList中的规则不返回。
	 * 
	 * @param udbList
	 *            绑定脚本的参数ID（CSV顺序）
	 */
	public List<TCDRestrictionBean> getRestrictionInfoByScript(int projectId, String componentId, List<String> udbList,
			String lang) throws SQLException {
		// names.get(i) is the label of the i-th script row, the same position as udbList.get(i).
		List<String> names = new ArrayList<String>();
		for (String[] row : loadScriptData(componentId, projectId)) {
			names.add(row[0]);
		}
		String sql = "select has_condition, con_name, con_command, con_value, res_name, res_command, res_value, res_desc from "
				+ setDatabase(projectId) + ".tc_component_restriction where fk_com_id = ? order by pk_id";
		List<TCDRestrictionBean> result = new ArrayList<TCDRestrictionBean>();
		for (TCDRestrictionBean rb : query(sql, rs -> {
			TCDRestrictionBean bean = new TCDRestrictionBean();
			bean.setFrom("TC");
			bean.setHasCondition(rs.getInt(1) == 1);
			bean.setCon_name(rs.getString(2));
			bean.setCon_command(rs.getInt(3));
			bean.setCon_value(rs.getString(4));
			bean.setRes_name(rs.getString(5));
			bean.setRes_command(rs.getInt(6));
			bean.setRes_value(rs.getString(7));
			bean.setRes_desc(rs.getString(8));
			return bean;
		}, componentId)) {
			// indexOf returns the first match, so with duplicate labels a rule binds to the
			// earliest row.
			int res = names.indexOf(rb.getRes_name());
			// Without a condition, con is set to 0 so the range check below looks only at res.
			int con = rb.isHasCondition() ? names.indexOf(rb.getCon_name()) : 0;
			// Example: labels [a, b, c] with two parameter ids; a rule on "c" gives index 2, which
			// is not below 2, so it is dropped. With an empty udbList even con 0 fails the check,
			// so nothing is returned.
			if (res < 0 || res >= udbList.size() || con < 0 || con >= udbList.size()) {
				continue;
			}
			rb.setRes_name_timeId(udbList.get(res));
			if (rb.isHasCondition()) {
				rb.setCon_name_timeId(udbList.get(con));
			}
			result.add(rb);
		}
		return result;
	}

	/** 全部数据字典，子字典挂在父字典的dictList中；键0下是顶层字典 */
	private Map<Integer, TCDDataDict> loadDictTree(int projectId) throws SQLException {
		String sql = "select pk_id, parent_id, name, description from " + setDatabase(projectId) + ".tc_data_dict order by pk_id";
		Map<Integer, Integer> parents = new HashMap<Integer, Integer>();
		Map<Integer, TCDDataDict> dicts = new HashMap<Integer, TCDDataDict>();
		// A synthetic root under key 0 collects every dictionary whose parent_id is 0.
		dicts.put(0, new TCDDataDict());
		List<TCDDataDict> all = query(sql, rs -> {
			TCDDataDict d = new TCDDataDict();
			d.setId(rs.getInt(1));
			// Parent ids go into a side map while each row is read, for the linking pass below.
			parents.put(d.getId(), rs.getInt(2));
			d.setDataDictName(rs.getString(3));
			d.setDataDictDesc(rs.getString(4));
			return d;
		});
		// Two passes: every dictionary is registered before any is linked, so a parent listed
		// after its child is still found.
		for (TCDDataDict dict : all) {
			dicts.put(dict.getId(), dict);
		}
		for (TCDDataDict dict : all) {
			TCDDataDict parent = dicts.get(parents.get(dict.getId()));
			// A dictionary whose parent id matches no row is left out of the tree but can still be
			// fetched by its own id.
			if (parent != null) {
				parent.getDictList().add(dict);
			}
		}
		return dicts;
	}

	/**
	 * 数据字典树：顶层字典，各带子字典
	 */
	public List<TCDDataDict> getDataDictionary(int projectId) throws SQLException {
		return loadDictTree(projectId).get(0).getDictList();
	}

	/**
	 * 一个数据字典及其子字典，没有时返回null
	 */
	public TCDDataDict getDataDictionary(int projectId, int dictId) throws SQLException {
		// The whole tree is loaded on each call; null when no dictionary has that id.
		return loadDictTree(projectId).get(dictId);
	}

	/**
	 * 数据字典的数据项
	 */
	public List<TCDDataItem> getDataItems(int dictId, int projectId) throws SQLException {
		String sql = "select pk_id, name from " + setDatabase(projectId) + ".tc_data_item where fk_dict_id = ? order by pk_id";
		return query(sql, rs -> {
			TCDDataItem item = new TCDDataItem();
			item.setId(rs.getInt(1));
			item.setDataItemName(rs.getString(2));
			return item;
		}, dictId);
	}

	/**
	 * 数据项的值，timeId为值的ID
	 */
	public List<DataBean> getDataBeans(int itemId, int projectId) throws SQLException {
		String sql = "select pk_id, data_value, value_type from " + setDatabase(projectId)
				+ ".tc_data_value where fk_item_id = ? order by pk_id";
		return query(sql, rs -> {
			DataBean data = new DataBean();
			// The value's pk_id is read as text into timeId.
			data.setTimeId(rs.getString(1));
			data.setDataValue(rs.getString(2));
			data.setDataValueType(rs.getInt(3));
			return data;
		}, itemId);
	}

	/**
	 * 名称中含有name的数据池
	 */
	public List<DataPoolBeanVo> loadDataPortTree(String name, int projectId) throws SQLException {
		String sql = "select pk_id, name from " + setDatabase(projectId) + ".tc_data_pool where name like ? order by pk_id";
		return query(sql, rs -> {
			DataPoolBeanVo dp = new DataPoolBeanVo();
			dp.setId(rs.getString(1));
			dp.setName(rs.getString(2));
			// name is wrapped in % for a substring match; a % or _ inside name also acts as a
			// wildcard, and null becomes the text "null".
			return dp;
		}, "%" + name + "%");
	}

	/**
	 * 数据池的字段，按顺序号
	 */
	public List<DataPortColumn> getDataPortColumn(int dpId, int projectId) throws SQLException {
		// Columns come ordered by column_seq.
		String sql = "select column_seq, column_name from " + setDatabase(projectId)
				+ ".tc_data_pool_column where fk_dp_id = ? order by column_seq";
		return query(sql, rs -> {
			DataPortColumn col = new DataPortColumn();
			col.setColumnSeq(rs.getInt(1));
			col.setColumnName(rs.getString(2));
			return col;
		}, dpId);
	}

	/** 场景ID的计数器 */
	public String TC_REQ_SCENE() {
		// These names are passed as the index argument of increaseTranIndex and
		// increaseTranLenIndex, which use them as table names.
		return "tc_req_scene";
	}

	/** 用例ID的计数器（与用例分组共用allcase的自增列） */
	public String ALLCASE() {
		return "allcase";
	}

	/** 用例表名SetN中N的计数器 */
	public String SET_ALLCASE() {
		return "set_allcase";
	}

	/**
	 * 预留计数器的下一个ID
	 */
	public Integer increaseTranIndex(String index, int projectId) throws SQLException {
		// Same as reserving a range of length 1.
		return increaseTranLenIndex(index, 1, projectId);
	}

	/**
	 * 预留计数器中连续的len个ID，返回第一个。计数器是同名表的自增列：在自己的连接上插入len行取得ID，删去后立即提交，
	 * 调用方的事务回滚也不会交还。
	 */
	public Integer increaseTranLenIndex(String index, int len, int projectId) throws SQLException {
		String table = setDatabase(projectId) + "." + index;
		// A len of 0 or less reserves one id. For len 3 the statement becomes insert into T
		// (pk_id) values (null),(null),(null).
		int rows = Math.max(len, 1);
		StringBuilder insert = new StringBuilder("insert into ").append(table).append(" (pk_id) values (null)");
		for (int i = 1; i < rows; i++) {
			insert.append(",(null)");
		}
		Session session = openSession();
		Connection conn = null;
		PreparedStatement ps = null;
		ResultSet rs = null;
		try {
			conn = session.connection();
			// With auto-commit off, the insert and the delete below are committed together, so the
			// rows never stay in the table.
			conn.setAutoCommit(false);
			ps = conn.prepareStatement(insert.toString(), Statement.RETURN_GENERATED_KEYS);
			ps.executeUpdate();
			rs = ps.getGeneratedKeys();
			rs.next();
			// The first generated key is taken as the start of the range, and the range is assumed
			// to be consecutive. Example: first 101 with 3 rows reserves 101, 102 and 103, and 101
			// is returned.
			int first = rs.getInt(1);
			// Closed here because ps is reused for the delete; closeSession only sees the last
			// statement.
			ps.close();
			ps = conn.prepareStatement("delete from " + table + " where pk_id between ? and ?");
			ps.setInt(1, first);
			// first + rows - 1 is the last key inserted, e.g. 103 in the example above.
			ps.setInt(2, first + rows - 1);
			ps.executeUpdate();
			conn.commit();
			return first;
		} catch (SQLException e) {
			// Undoes the insert, so a failure leaves no rows behind, then rethrows.
			conn.rollback();
			throw e;
		} finally {
			closeSession(rs, ps, conn, session);
		}
	}
}
