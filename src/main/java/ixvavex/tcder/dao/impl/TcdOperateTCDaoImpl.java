/*
 * Persists a test scene, its generated test cases and their related rows into a per-project
 * schema, and checks whether a scene name is already taken. createScene is the entry point:
 * parparePkIdObject first reserves ids and records sceneId, caseGroupId and caseGroupTier in the
 * shared baseInfo map. One connection with auto-commit off is then passed through the scene
 * inserts and the per-case inserts, which read their keys from that map and from each CaseBean's
 * pk id and table name, so the call order matters. The helpers that write SQL themselves prefix
 * tables with setDatabase(projectId) and send rows as JDBC batches. An exception that reaches
 * createScene rolls the whole transaction back.
 */
package ixvavex.tcder.dao.impl;

import com.snick.tc.dao.UserInfoDAO;
import com.ixvavex.manualtest.dao.module.Allcase;
import com.ixvavex.testcenter.util.StringUtil;
import com.zezhong.cbod.flex.synchornized.TcCaseDeal;

import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.apache.log4j.Logger;
import org.hibernate.Session;

import ixvavex.tcder.bean.TCParameterRelation;
import ixvavex.tcder.dao.ITcdOperateTCDao;
import ixvavex.tcder.dao.bean.CaseBean;
import ixvavex.tcder.dao.bean.CaseIoBean;
import ixvavex.tcder.dao.bean.ComBean;
import ixvavex.tcder.dao.bean.DataPoolRelationBean;
import ixvavex.tcder.util.TCDAOFactroy;

/**
 * openSession, closeSession and setDatabase are not declared here and are inherited through
 * UserInfoDAO.
 */
public class TcdOperateTCDaoImpl extends UserInfoDAO implements ITcdOperateTCDao {
	
	private static final Logger log = Logger.getLogger(TcdOperateTCDaoImpl.class);
	
	/**
	 * Supplies the scene id and the id blocks reserved in parparePkIdObject; each DAO object holds
	 * its own instance.
	 */
	TCDAOFactroy tcdDaoUtil = new TCDAOFactroy();
	
	/**
	 * Reports whether a tc_req_scene row exists with this name, project and requirement. Only the
	 * first result row is looked at, so duplicate rows still give true. The three values are bound
	 * through setParameter in placeholder order.
	 */
	@Override
	public boolean isSceneNameExist(String sceneName,Integer currentProjectId,Integer currentRequiementId) throws SQLException {
		
		boolean result = false;
		Session session = openSession();
		Connection conn = session.connection();
		
		// The schema name is joined into the SQL text because JDBC placeholders cannot stand for
		// identifiers; only the values are bound.
		String database = setDatabase(currentProjectId);
		String sql = new StringBuilder("SELECT * FROM ").append(database).append(".tc_req_scene t where scene_Name = ? and project_id = ?").append(" and fk_req_id= ?").toString();
		PreparedStatement ps = conn.prepareStatement(sql);
		Object[] params = {sceneName,currentProjectId,currentRequiementId};
		setParameter(params, ps);
		
		ResultSet res =  ps.executeQuery();
		if (res.next()) {
			result = true;
		}
		// The result set, statement, connection and session are handed to closeSession together
		// once the answer is known.
		closeSession(res, ps, conn, session);
		return result;
	}
	
	/**
	 * Binds each array element to the placeholder at its index plus one. For example, {"Login", 7,
	 * 12} sets 1 to "Login", 2 to 7 and 3 to 12, and setObject lets the driver pick the SQL type.
	 * A null or empty array binds nothing.
	 */
	private void setParameter(Object[] params, PreparedStatement ps)
			throws SQLException {
		if (params != null && params.length > 0 ) {
			for (int i = 0; i < params.length; i++) {
				ps.setObject(i + 1, params[i]); 
			}
		}
	}


	/**
	 * Writes a scene and all its cases in one transaction. baseInfo must hold projectId, reqId,
	 * userName and sceneFullPath. When isNew is not "true", it must already hold sceneId,
	 * caseGroupId and caseGroupTier, because parparePkIdObject adds them only for new scenes.
	 * Entry j of ioDatas and caseStepInfoList belongs to entry j of caseBeanList. So
	 * caseStepInfoList needs at least as many entries as there are cases, and ioDatas must not
	 * have more.
	 */
	@Override
	public void createScene(Map<String,String> baseInfo,
			List<ComBean> comList, List<TCParameterRelation> paramList,
			List<List<CaseIoBean>> ioDatas,
			List<CaseBean> caseBeanList, List<String[]> stepInformationList,
			List<List<String[]>> caseStepInfoList,List<DataPoolRelationBean> dpRelationList,
			List<String> reqTreePath, Map<String,Object[]> testItemMap) throws Exception {
		
		Session session = null;
		Connection conn = null;
		try {
			// Runs before the connection is opened and is not given it. It must come first because
			// later steps read the scene id, group id and tier it puts in baseInfo, and the pk id
			// and table name it sets on each CaseBean.
			parparePkIdObject(caseBeanList, baseInfo, reqTreePath);
			session = openSession();
			conn = session.connection();
			// Auto-commit is turned off so the batches issued on conn below stay uncommitted until
			// conn.commit().
			conn.setAutoCommit(false);
			
			// Boolean.parseBoolean yields true only for "true" in any letter case; a missing key
			// or any other text counts as false.
			boolean isNew = Boolean.parseBoolean(baseInfo.get("isNew"));
			boolean isAuto = Boolean.parseBoolean(baseInfo.get("isAuto"));
			
			// Scene-level rows are written only for a new scene; otherwise the cases are added to
			// the existing scene. With isAuto, the new scene also gets its components, I/O
			// arguments and check-mode 0 data-pool rows.
			if(isNew) {
				insertSceneInfo(conn, baseInfo);
				if(isAuto) {
					insertSceneDependCom(conn,comList,baseInfo);
					insertSceneIoArg(conn, paramList,baseInfo);
					insertSceneDatapool(conn,dpRelationList,0,baseInfo);
				}
				insertSceneStep(conn,stepInformationList,baseInfo);
				// Throws IndexOutOfBoundsException when ioDatas is empty. The same first entry is
				// also used for the first case by createCaseParam and createCaseIoDatas.
				List<CaseIoBean> sceneParamData = ioDatas.get(0);
		        insertSceneParam(conn,sceneParamData,baseInfo);
		        // Data-pool relations are written with check mode 1 for every new scene, so an
		        // automatic new scene stores each relation twice, once per mode.
		        insertSceneDatapool(conn,dpRelationList,1,baseInfo);
			}
			
			// Case rows are written for new and existing scenes alike. The case-level calls repeat
			// the scene pattern, with isAuto adding components, arguments, I/O data and mode 0
			// pool rows for each case.
			createCaseInfo(conn,caseBeanList,baseInfo);
			if(isAuto) {
				createCaseDependCom(conn,comList,caseBeanList,baseInfo);
				createCaseIoArg(conn,paramList,caseBeanList,baseInfo);
				createCaseIoDatas(conn,ioDatas,caseBeanList,baseInfo);
				createCaseDataPool(conn,caseBeanList,dpRelationList,0,baseInfo);
			}
			createCaseSteps(conn,caseStepInfoList,caseBeanList,baseInfo);
	    	createCaseParam(conn,ioDatas,caseBeanList,baseInfo);
	    	createCaseDataPool(conn,caseBeanList,dpRelationList,1,baseInfo);
	    	createTestItem(conn, testItemMap, baseInfo);
	    	conn.commit();
		} catch (Exception e) {
			e.printStackTrace();
			if (conn != null) {
				conn.rollback();
			}
			throw new Exception();
			
		} finally {
			// Runs after either commit or rollback, so the connection and session are released in
			// both cases.
			closeSession(null, null, conn, session);
		}
		
		
	}
	
	/**
	 * Reserves ids for the scene and its cases. For a new scene it takes one scene id, creates the
	 * case group from reqTreePath and stores sceneId, caseGroupId and caseGroupTier in baseInfo.
	 * It then reserves caseBeanList.size() values from two counters and treats each returned value
	 * as the first of a run. If the case counter returns 500 and the set counter 20 for three
	 * cases, the beans get pk ids 500, 501 and 502 and table names Set20, Set21 and Set22.
	 */
	private void parparePkIdObject(List<CaseBean> caseBeanList,Map<String,String> baseInfo, List<String> reqTreePath) throws Exception{
		
		boolean isNew = Boolean.parseBoolean(baseInfo.get("isNew"));
		// Integer.parseInt throws NumberFormatException for a missing or non-numeric projectId,
		// before any id is reserved.
		Integer projectId = Integer.parseInt(baseInfo.get("projectId"));
		
		if(isNew) {
			Integer sceneId = tcdDaoUtil.increaseTranIndex(tcdDaoUtil.TC_REQ_SCENE(), projectId);
			baseInfo.put("sceneId", sceneId.toString());
			String userName = baseInfo.get("userName");
			Allcase caseGroup = TcCaseDeal.generateCaseGroup(reqTreePath, null, userName, projectId, null, null);
			baseInfo.put("caseGroupId", caseGroup.getPkId().toString());
			baseInfo.put("caseGroupTier", caseGroup.getTier());
		}
		Integer casePkIds = tcdDaoUtil.increaseTranLenIndex(tcdDaoUtil.ALLCASE(),caseBeanList.size(),projectId);
		Integer tableIds = tcdDaoUtil.increaseTranLenIndex(tcdDaoUtil.SET_ALLCASE(),caseBeanList.size(),projectId);
		
		for (CaseBean bean : caseBeanList) {
			bean.setPkId(casePkIds++);
			bean.setTableName(new StringBuilder("Set").append(tableIds++).toString());
		}
	}
	/**
	 * Inserts the single tc_req_scene row keyed by the reserved sceneId. Description, target
	 * source, file name and master are stored as empty strings, and source_type as 1.
	 */
	private void insertSceneInfo(Connection conn,Map<String,String> map)
    		throws Exception {
		Integer projectId = Integer.parseInt(map.get("projectId")); 
		Integer sceneId =  Integer.parseInt(map.get("sceneId"));
		String reqId = map.get("reqId");
		String sceneName = map.get("sceneName");
		String sceRBT = map.get("sceneRBT");
		String sceneComplexity = map.get("sceneComplexity");
		String userName = map.get("userName");
		
		// The RBT text is parsed to a double and written back in its string form, so "3" is stored
		// as "3.0". A missing or non-numeric value throws NumberFormatException before any SQL is
		// prepared.
		double sceneRBT = Double.parseDouble(sceRBT);
		
      StringBuffer sbSQL = new StringBuffer();
      PreparedStatement pst =null;
      String database = setDatabase(projectId);
      try {
      	sbSQL.append(new StringBuilder(" insert into ").append(database).append(".tc_req_scene(pk_id,project_id,fk_req_id,scene_name,scene_desc,scene_RBT, ").toString());
          sbSQL.append(" scene_complexity,target_source,file_name,master,created_date,created_user,source_type) ");
          sbSQL.append(" values (?,?,?,?,?,?,?,?,?,?,?,?,?)");
          
          pst = conn.prepareStatement(sbSQL.toString());
          pst.setInt(1, sceneId);
          pst.setInt(2, projectId);
          // Integer.valueOf throws on a non-numeric reqId inside the try, so the SQL is logged and
          // the exception rethrown.
          pst.setInt(3, Integer.valueOf(reqId));
          pst.setString(4, sceneName);
          pst.setString(5, "");
          pst.setString(6, String.valueOf(sceneRBT));
          pst.setString(7, sceneComplexity);
          pst.setString(8, "");
          pst.setString(9, "");
          pst.setString(10, "");
          pst.setTimestamp(11, StringUtil.getNow());
          pst.setString(12, userName);
          pst.setInt(13, 1);
          pst.execute();
      } catch (Exception ex) {
	        log.error(new StringBuilder("sql:").append(sbSQL.toString()).toString());
	        log.error(ex.getMessage());
	        throw ex;
	    } finally {
	        if (pst != null) {
	        	pst.close();
	        }
	    }
	}
	
	/**
	 * Writes one manualscene row per step: its 1-based position, project, scene, step[0] and
	 * step[1], the user, and two nulls. The insert names no columns, so the values must follow the
	 * table's column order, and each step array needs at least two entries.
	 */
	private void insertSceneStep(Connection conn,List<String[]> stepInformationList,Map<String,String> map)
    		throws Exception {
		
		  PreparedStatement pst = null;
		Integer projectId = Integer.parseInt(map.get("projectId")); 
		Integer sceneId =  Integer.parseInt(map.get("sceneId"));
		String userName = map.get("userName");
        String database = setDatabase(projectId);
        String sqla =  new StringBuilder("insert into ").append(database).append(".manualscene values (?,?,?,?,?,?,?,?)").toString();
        
        try
        {
        	pst = conn.prepareStatement(sqla);
            int count = 0;
            for (int i=0;i<stepInformationList.size();i++){
                String[] step = stepInformationList.get(i);
                int index = 1;
                pst.setInt(index++, i + 1);
                pst.setInt(index++, projectId);
                pst.setInt(index++, sceneId);
                pst.setString(index++, step[0]);
                pst.setString(index++, step[1]);
                pst.setString(index++, userName);
                pst.setString(index++, null);
                pst.setString(index++, null);
                pst.addBatch();
                // Sends the batch every 100 rows, and the call after the loop sends the rest; for
                // example, 250 steps go out as 100, 100 and 50.
                if(++count % 100 == 0) {
                    pst.executeBatch();
                }
            }
            pst.executeBatch();
        } catch (Exception ex) {
	        log.error(new StringBuilder("sql:").append(sqla).toString());
	        log.error(ex.getMessage());
	        throw ex;
	    } 
        pst.close();
	}
	
	/**
	 * Writes one tc_dp_req_relation row per relation for the scene. fk_id is the scene id, type is
	 * 1, check_mode is the value passed in, req_name comes from lastReqName and scene_name from
	 * sceneFullPath. All rows go in a single batch.
	 */
	private void insertSceneDatapool(Connection conn,List<DataPoolRelationBean> dpRelationList,int checkMode,Map<String,String> map)
    		throws Exception {
		Integer projectId = Integer.parseInt(map.get("projectId")); 
		PreparedStatement pstmt = null;
        String database = setDatabase(projectId);
        StringBuffer sqlStr = new StringBuffer();
        try {
        	sqlStr.append(new StringBuilder("insert into ").append(database).append(".tc_dp_req_relation(project_id,req_id,bind_desc,").toString())
                    .append("user_name,binding_date,req_name,scene_name,para_name,cols_name,")
                    .append("check_mode,fk_dp_id,fk_id,type) values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
            pstmt = conn.prepareStatement(sqlStr.toString());
            // Read once, so every row of this call carries the same binding date string.
            String date = StringUtil.getNow1();
            for (DataPoolRelationBean dpBean : dpRelationList) {
            	int i = 1;
                pstmt.setInt(i++, projectId);
                // reqId and sceneId are parsed again for each row, so a bad value fails on the
                // first relation; with an empty list nothing is parsed.
                pstmt.setInt(i++, Integer.parseInt(map.get("reqId")));
                pstmt.setString(i++, "");
                pstmt.setString(i++, map.get("userName"));
                pstmt.setString(i++, date);
                pstmt.setString(i++, map.get("lastReqName"));
                pstmt.setString(i++, map.get("sceneFullPath"));
                pstmt.setString(i++, dpBean.getParamName());
                pstmt.setString(i++, dpBean.getColsName());
                pstmt.setInt(i++, checkMode);
                pstmt.setInt(i++, dpBean.getDpId());
                pstmt.setInt(i++, Integer.parseInt(map.get("sceneId")));
                pstmt.setInt(i++, 1);
                pstmt.addBatch();
            }
            pstmt.executeBatch();
        } catch (Exception ex) {
        	log.error(new StringBuilder("sql:").append(sqlStr.toString()).toString());
            log.error(ex.getMessage());
            throw ex;
        }
        pstmt.close();
	}
	
	/**
	 * Stores the scene's parameter values in tc_scene_set_io as type 5, with assign "-1" and an
	 * empty description, numbered from 1 in list order. insertSceneIoArg writes to the same table
	 * earlier and also numbers from 1. So for an automatic scene, three arguments and two
	 * parameters give seq values 1, 2, 3, 1, 2.
	 */
	private void insertSceneParam(Connection conn,List<CaseIoBean> sceneParamData,Map<String,String> map)
    		throws Exception {
		
		PreparedStatement pstmt = null;
		Integer projectId = Integer.parseInt(map.get("projectId")); 
		Integer sceneId =  Integer.parseInt(map.get("sceneId"));
        String database = setDatabase(projectId);
        String sqlstr = new StringBuilder("insert into ").append(database).append(".tc_scene_set_io values (?,?,?,?,?,?,?,?)").toString();
        log.info(sqlstr);
        try
        {
            int seq = 1;
            pstmt = conn.prepareStatement(sqlstr);
            for (CaseIoBean value:sceneParamData)
            {
                pstmt.setInt(1, projectId);
                pstmt.setInt(2, sceneId);
                pstmt.setInt(3, 5);
                pstmt.setString(4, value.getHandName());
                pstmt.setString(5, "-1");
                pstmt.setString(6, value.getValue());
                pstmt.setString(7, "");
                pstmt.setInt(8, seq++);

                pstmt.addBatch();
            }

            pstmt.executeBatch();

        }
        catch (Exception ex)
        {
        	log.error(new StringBuilder("sql:").append(sqlstr).toString());
            log.error(ex.getMessage());
            throw ex;
        }

        if (pstmt != null)
        {
            pstmt.close();
        }
		
	}
	
	/**
	 * Links each component to the scene in tc_scene_set with case type 2 and a wL_action counter
	 * that runs 1, 2, 3 and so on in list order. Each row takes its own timestamp from
	 * StringUtil.getNow().
	 */
	private void insertSceneDependCom(Connection conn,List<ComBean> comList,Map<String,String> map) throws Exception {
		
		PreparedStatement pst = null;
        int count = 0;
        Integer projectId = Integer.parseInt(map.get("projectId")); 
		Integer sceneId =  Integer.parseInt(map.get("sceneId"));
		String userName = map.get("userName");
        String database = setDatabase(projectId);
        String sqlStr = null;
        
        try
	    {
	        sqlStr = new StringBuilder("insert into ").append(database).append(".tc_scene_set".
	                concat(" (PROJECT_ID, FK_SCENE_ID, CASE_NAME, FK_COM_ID, CASE_TYPE,")
	                .concat("wL_action, CREATED_USER, CREATED_DATE)")
	                .concat(" values(?,?,?,?,?,?,?,?)")).toString();
	        pst = conn.prepareStatement(sqlStr);
	        
	        int wlaction = 1;
	        for (ComBean bean : comList) {
	        	pst.setInt(1, projectId);
	        	pst.setInt(2, sceneId);
	        	pst.setString(3, bean.getCaseName());
	        	pst.setInt(4, bean.getPkId());
	        	pst.setInt(5, 2);
	        	pst.setInt(6, wlaction++);
	        	pst.setString(7, userName);
	        	pst.setTimestamp(8, StringUtil.getNow());
	        	pst.addBatch();
	        	// Sends the batch after rows 10, 20, 30 and so on; the final executeBatch sends
	        	// any remainder.
	        	if(++count > 1 && count % 10 == 0) {
	        		pst.executeBatch();
	        	}
	        }
	        pst.executeBatch();
	    }
	    catch (Exception ex)
	    {
	    	log.error(new StringBuilder("sql:").append(sqlStr).toString());
	        log.error(ex.getMessage());
	        throw ex;
	    }
	    if (pst != null)
	    {
	        pst.close();
	    }
	}
	
	/**
	 * Copies the scene's parameter relations into tc_scene_set_io with their own type, name,
	 * assign, value and description. When isAuto is false, only type 4 relations are written,
	 * relabelled as type 5, and seq counts only the rows written.
	 */
	private void insertSceneIoArg(Connection conn,List<TCParameterRelation> paramList,Map<String,String> map)
    		throws Exception {
		PreparedStatement pstmt = null;
		Integer projectId = Integer.parseInt(map.get("projectId")); 
		Integer sceneId =  Integer.parseInt(map.get("sceneId"));
		boolean isAuto = Boolean.parseBoolean(map.get("isAuto"));
        String database = setDatabase(projectId);
        int seq = 1;
        String sqlstr = new StringBuilder("insert into ").append(database).append(".tc_scene_set_io values (?,?,?,?,?,?,?,?)").toString();
        try
        {
            int numcount = 0;
            pstmt = conn.prepareStatement(sqlstr);
            for (TCParameterRelation value:paramList) {
                int type = value.getType();
                
                if(!isAuto) {
                	if(type == 4) {
                		type = 5;
                	} else {
                		continue;
                	}
                }
                pstmt.setInt(1, projectId);
                pstmt.setInt(2, sceneId);
                pstmt.setInt(3, type);
                pstmt.setString(4, value.getName());
                pstmt.setString(5, value.getAssign());
                pstmt.setString(6, value.getValue());
                pstmt.setString(7, value.getDesc());
                pstmt.setInt(8, seq++);
                pstmt.addBatch();
                numcount++;
                // numcount is reset after each flush of 60 rows, but seq is not, so numbering
                // continues across batches.
                if (numcount % 60 == 0)
                {
                    pstmt.executeBatch();
                    numcount = 0;
                }
            }
            pstmt.executeBatch();
        }
        catch (Exception ex)
        {
        	log.error(new StringBuilder("sql:").append(sqlstr).toString());
            log.error(ex.getMessage());
            throw ex;
        }
        if (pstmt != null)
        {
            pstmt.close();
        }
	}
	
	private void insertSceneDependComDepend() {

	}
	
	/**
	 * Turns each CaseBean into an Allcase under the case group, carrying the reserved pk id, the
	 * table name, the scene and project, and a tier made of the group's tier plus "000" (tier "12"
	 * becomes "12000"). The list, user, project and shared connection are then passed to
	 * TcCaseDeal.addLeaf. A missing caseGroupId throws NumberFormatException.
	 */
	private void createCaseInfo (Connection conn,List<CaseBean> caseBeanList,Map<String,String> map) throws SQLException {
		List<Allcase> caseList = new ArrayList<Allcase>(caseBeanList.size());
		Integer sceneId = Integer.parseInt(map.get("sceneId"));
		Integer projectId = Integer.parseInt(map.get("projectId"));
		String userName = map.get("userName");
		Integer caseGroupId = Integer.parseInt(map.get("caseGroupId"));
		String tier = map.get("caseGroupTier");
		Allcase acase = null;
		for(CaseBean bean : caseBeanList) {
			acase = new Allcase();
			acase.setPkId(bean.getPkId());
			acase.setSceneId(sceneId);
			acase.setProjectId(projectId);
			acase.setName(bean.getName());
			acase.setTableName(bean.getTableName());
			acase.setIs_Invalidation(bean.getIs_Invalidation());
			acase.setRbt(bean.getRbt());
			acase.setParentId(caseGroupId);
			acase.setTier(tier.concat("000"));
			caseList.add(acase);
		}
		TcCaseDeal.addLeaf(caseList, userName, projectId, conn);
	}
	
	/**
	 * Writes the manual steps of each case into manualcase. Steps at caseStepInfoList index k
	 * belong to the case at caseBeanList index k and are numbered from 1 per case. step[0] is the
	 * content and step[1] the expected result, and each row is tied to its case by table name.
	 */
	private void createCaseSteps (Connection conn,List<List<String[]>> caseStepInfoList,List<CaseBean> caseBeanList,Map<String,String> map) throws Exception {
		
		Integer projectId = Integer.parseInt(map.get("projectId"));
		PreparedStatement pstmt = null;
        String database = setDatabase(projectId);
        String sql = new StringBuilder("insert into ").append(database).append(".manualcase (seq,contant,project_id,table_name,expected_result,created_date,designer) values (?,?,?,?,?,?,?)").toString();
        
		try{
			Map<String,Integer> caseMap = new HashMap<String,Integer>();
			int  numcount = 0;
			int sum=0;
			pstmt = conn.prepareStatement(sql);
			for (int k=0;k<caseBeanList.size();k++){
				List<String[]> caseStep = caseStepInfoList.get(k);
				for (int i =0;i<caseStep.size();i++){
					String[] step = caseStep.get(i);
					int index = 1;
					// Clears the previous row's bindings before all seven parameters are set
					// again.
					pstmt.clearParameters();
		            pstmt.setInt(index++, i + 1);
		            pstmt.setString(index++,step[0]);
		            pstmt.setInt(index++, projectId);
		            pstmt.setString(index++, caseBeanList.get(k).getTableName());
		            pstmt.setString(index++, step[1]);
		            pstmt.setDate(index++, null);
		            pstmt.setString(index++, "");
		            pstmt.addBatch();
		            numcount++;
		            String key = new StringBuilder().append(i + 1).append("       ").append(caseBeanList.get(k).getTableName()).toString();
		            if (caseMap.containsKey(key)) {
						System.out.println(key);
					}
		            // Flushes every 100 rows and resets the counter. sum tracks the flushed total
		            // only for the console progress line, so it stays a multiple of 100.
		            if (numcount % 100 == 0)
				    {
		            	sum+=100;
		            	System.out.println(new StringBuilder(".......createCaseSteps个数：").append(sum).toString());
		                pstmt.executeBatch();
		                numcount = 0;
				    }
				}
			}
			pstmt.executeBatch();
			
		}catch(Exception e){
				log.error(new StringBuilder("sql:").append(sql).toString());
		        log.error(e.getMessage());
			throw e;
		}
		if(pstmt != null){
			pstmt.close();
		}
	}
	
	/**
	 * Writes each case's parameter values into allcase_set_io as type 5, with assign "-1",
	 * numbered from 1 per case and tied to the case by table name. ioDatas drives the loop, and
	 * index j is matched with caseBeanList index j. A hand name repeated within one table is
	 * printed to the console but still inserted.
	 */
	private void createCaseParam(Connection conn,List<List<CaseIoBean>> ioDatas,List<CaseBean> caseBeanList,Map<String,String> map ) throws Exception {
		Integer projectId = Integer.parseInt(map.get("projectId"));
		PreparedStatement stmt = null;
		int count = 0;
		int seq = 1;
		int sum = 0;
		String database = setDatabase(projectId);
		String sqlstr = new StringBuilder("insert into ").append(database).append(".allcase_set_io values (?,?,?,?,?,?,?,?,?)").toString();
		
		
		try{
			stmt = conn.prepareStatement(sqlstr);
			Map<String,Integer> caseMap = new HashMap<String,Integer>();
			for (int j=0;j<ioDatas.size();j++){
	    		seq=1;
	    		CaseBean bean = caseBeanList.get(j);
	    		List<CaseIoBean> ioList = ioDatas.get(j);
	    		for (CaseIoBean ioBean : ioList) {
	    			int i = 1;
	    			count++;
	    			stmt.clearParameters();
	    		    stmt.setInt(i++, projectId);
	    		    stmt.setInt(i++, 5);
	    		    stmt.setString(i++, ioBean.getHandName());
	    		    stmt.setString(i++, "-1");
	    		    stmt.setString(i++, ioBean.getValue());
	    		    stmt.setString(i++, "");
	    		    stmt.setInt(i++, 0);
	    		    stmt.setString(i++, bean.getTableName());
	    		    stmt.setInt(i++, seq++);
	    		    String key = new StringBuilder().append(ioBean.getHandName()).append(" ").append(bean.getTableName()).toString();
	    		    if (caseMap.containsKey(key)) {
						System.out.println(key);
					} else {
						caseMap.put(key, 1);
					}
	    		    stmt.addBatch();
	    		    // Flushes every 100 rows and resets count; sum only feeds the console message.
	    		    if (count % 100 == 0){
	    		    	sum+=100;
	    		    	stmt.executeBatch();
	    		    	System.out.println(new StringBuilder("手工用例参数插入个数：").append(sum).toString());
	    		    	count = 0;
	    		    }
	    		}
	    	}
			stmt.executeBatch();
		}catch(Exception e){
			log.error(new StringBuilder("sql:").append(sqlstr).toString());
	        log.error(e.getMessage());
			throw e;
		}
		if(stmt != null){
			stmt.close();
		}
	}
	
	/**
	 * Writes one relation row for every case and data-pool pair; for example, 4 cases and 3
	 * relations give 12 rows. scene_name is set to the scene path plus "/" plus the case name.
	 * checkMode becomes check_mode.
	 */
	private void createCaseDataPool(Connection conn,List<CaseBean> caseBeanList,List<DataPoolRelationBean> dpRelationList,int checkMode,Map<String,String> map) throws Exception {
		// These per-case rows differ from insertSceneDatapool's scene rows: req_id is 0, req_name
		// is empty, fk_id is the case pk id and type is 0.
		PreparedStatement pstmt = null;
		Integer projectId = Integer.parseInt(map.get("projectId"));
		String userName = map.get("userName");
		String date = StringUtil.getNow1();
		String sceneFullPath = map.get("sceneFullPath");
		String database = setDatabase(projectId);
        StringBuffer sqlStr = new StringBuffer();
        try {
        	sqlStr.append("insert into ").append(database).append(".tc_dp_req_relation(project_id,req_id,bind_desc,")
                    .append("user_name,binding_date,req_name,scene_name,para_name,cols_name,")
                    .append("check_mode,fk_dp_id,fk_id,type) values(?,?,?,?,?,?,?,?,?,?,?,?,?)");
            pstmt = conn.prepareStatement(sqlStr.toString());
            
        	int count = 0;
            for (CaseBean caseBean : caseBeanList) {
            	for (DataPoolRelationBean dpBean : dpRelationList) {
            		int i = 1;
            		pstmt.setInt(i++, projectId);
                    pstmt.setInt(i++, 0);
                    pstmt.setString(i++, "");
                    pstmt.setString(i++, userName);
                    pstmt.setString(i++, date);
                    pstmt.setString(i++, "");
                    pstmt.setString(i++, sceneFullPath.concat("/").concat(caseBean.getName()));
                    pstmt.setString(i++, dpBean.getParamName());
                    pstmt.setString(i++, dpBean.getColsName());
                    pstmt.setInt(i++, checkMode);
                    pstmt.setInt(i++, dpBean.getDpId());
                    pstmt.setInt(i++, caseBean.getPkId());
                    pstmt.setInt(i++, 0);
                    pstmt.addBatch();
                    count++;
                    // count is never reset, so flushes happen after rows 30, 60, 90 and so on,
                    // counted across all cases.
                    if(count % 30 == 0) {
                    	pstmt.executeBatch();
                    }
            	}
            	
            }
            pstmt.executeBatch();
        } catch (Exception ex) {
        	log.error(new StringBuilder("sql:").append(sqlStr).toString());
            log.error(ex.getMessage());
            throw ex;
        }
        if(pstmt != null){
			pstmt.close();
		}
	}

	/**
	 * Writes one allcase_set row per case and component; 2 cases and 3 components give 6 rows. The
	 * statement has 13 placeholders, with literal 0s in the 12th and 14th value positions. The
	 * case table name is bound twice (parameters 7 and 12), the component pk id is bound last, and
	 * wL_action restarts at 1 for each case.
	 */
	private void createCaseDependCom(Connection conn,List<ComBean> comList,List<CaseBean> caseBeanList,Map<String,String> map) throws Exception {
		Integer projectId = Integer.parseInt(map.get("projectId"));
		PreparedStatement stmt = null;
		int count = 0;
		int wlaction = 0;
		String database = setDatabase(projectId);
		String sqlstr = new StringBuilder("insert into ").append(database).append(".allcase_set values (?,?,?,?,?,?,?,?,?,?,?,0,?,0,?)").toString();
		
		try{
			stmt = conn.prepareStatement(sqlstr);
			for (CaseBean bean : caseBeanList) {
				wlaction = 1;
				for (ComBean comBean : comList) {
					stmt.setInt(1, projectId);
					stmt.setString(2, comBean.getCaseName());
					stmt.setString(3, comBean.getName());
					stmt.setInt(4, 2);
					stmt.setString(5, "");
					stmt.setString(6, "");
					stmt.setString(7, bean.getTableName());
					stmt.setInt(8, wlaction++);
					stmt.setString(9, "");
					stmt.setString(10, "");
					stmt.setString(11, "");
					stmt.setString(12, bean.getTableName());
					stmt.setInt(13, comBean.getPkId());
					stmt.addBatch();
					count++;
					// count is not reset, so flushes fall on every hundredth row overall.
					if (count % 100 == 0)
				    {
				        stmt.executeBatch();
				    }
				}
			}
			stmt.executeBatch();
		}catch(Exception e){
			log.error(new StringBuilder("sql:").append(sqlstr).toString());
	        log.error(e.getMessage());
			throw e;
		}
		if(stmt != null){
			stmt.close();
		}
	}
	/**
	 * Copies every parameter relation to every case in allcase_set_io, keeping the relation's
	 * type, name, assign and description but storing "1" as the value. seq restarts for each case,
	 * so 2 cases with 3 relations give seq 1, 2, 3, 1, 2, 3.
	 */
	private void createCaseIoArg(Connection conn,List<TCParameterRelation> paramList,List<CaseBean> caseBeanList,Map<String,String> map) throws Exception {
		Integer projectId = Integer.parseInt(map.get("projectId"));
		PreparedStatement stmt = null;
		int count = 0;
		int seq=1;
		String database = setDatabase(projectId);
		String sqlstr = new StringBuilder("insert into ").append(database).append(".allcase_set_io values (?,?,?,?,?,?,?,?,?)").toString();
		try{
			stmt = conn.prepareStatement(sqlstr);
			for (CaseBean bean : caseBeanList) {
				seq=1;
				for (int k = 0; k < paramList.size(); k++) {
					int i = 1;
					TCParameterRelation arg = paramList.get(k);
					stmt.setInt(i++, projectId);
					stmt.setInt(i++, arg.getType());
					stmt.setString(i++, arg.getName());
					stmt.setString(i++, arg.getAssign());
					stmt.setString(i++, "1");
					stmt.setString(i++, arg.getDesc());
					stmt.setInt(i++, 0);
					stmt.setString(i++, bean.getTableName());
					stmt.setInt(i++, seq++);
					stmt.addBatch();
					count++;
					if (count % 100 == 0)
				    {
				        stmt.executeBatch();
				        count = 0;
				        
				    }
				}
			}
			stmt.executeBatch();
		}catch(Exception e){
			log.error(new StringBuilder("sql:").append(sqlstr).toString());
	        log.error(e.getMessage());
			throw e;
		}
		if(stmt != null){
			stmt.close();
		}
	}
	
	/**
	 * Writes each case's I/O data into allcase_set_io as type 4, with the entry's name, assign and
	 * value, numbered from 1 per case. As in createCaseParam, ioDatas index j is paired with
	 * caseBeanList index j. So for an automatic scene, each entry yields a type 4 row here and a
	 * type 5 row in createCaseParam.
	 */
	private void createCaseIoDatas(Connection conn,List<List<CaseIoBean>> ioDatas,List<CaseBean> caseBeanList,Map<String,String> map) throws Exception {
		Integer projectId = Integer.parseInt(map.get("projectId"));
		PreparedStatement stmt = null;
		int count = 0;
		int seq=1;
		String database = setDatabase(projectId);
		String sqlstr = new StringBuilder("insert into ").append(database).append(".allcase_set_io values (?,?,?,?,?,?,?,?,?)").toString();
		
		try{
			stmt = conn.prepareStatement(sqlstr);
			for (int j=0;j<ioDatas.size();j++){
	    		seq=1;
	    		CaseBean bean = caseBeanList.get(j);
	    		List<CaseIoBean> ioList = ioDatas.get(j);
	    		for (CaseIoBean ioBean : ioList) {
	    			int i = 1;
	    			count++;
	    		    stmt.setInt(i++, projectId);
	    		    stmt.setInt(i++, 4);
	    		    stmt.setString(i++, ioBean.getName());
	    		    stmt.setString(i++, ioBean.getAssign());
	    		    stmt.setString(i++, ioBean.getValue());
	    		    stmt.setString(i++, "");
	    		    stmt.setInt(i++, 0);
	    		    stmt.setString(i++, bean.getTableName());
	    		    stmt.setInt(i++, seq++);
	    		    stmt.addBatch();
	    		    if (count % 100 == 0) {
	    		    	stmt.executeBatch();
	    		    	count = 0;
	    		    }
	    		}
	    	}
			stmt.executeBatch();
		}catch(Exception e){
			log.error(new StringBuilder("sql:").append(sqlstr).toString());
	        log.error(e.getMessage());
			throw e;
		}
		if(stmt != null){
			stmt.close();
		}
	}
	
	
	/**
	 * Left-pads a number to three digits: 7 gives "007", 42 gives "042" and 123 gives "123".
	 * Values of 1000 or more give an empty string. Negative values fall into the first branch, so
	 * -5 gives "00-5".
	 */
	public String getIndex(int index) {
		if (index < 10) {
			return new StringBuilder("00").append(index).toString();
		} else if (index < 100 && index >= 10){
			return new StringBuilder("0").append(index).toString();
		} else if (index < 1000 && index >= 100){
			return new StringBuilder().append(index).toString();
		} else {
			return "";
		}
	}
	private void createCaseDependComDepnd() {
		
	}
	
	/**
	 * 添加可选测试项
	 * @param conn
	 * @param testItemMap
	 * @param baseInfo
	 */
	private void createTestItem(Connection conn,Map<String,Object[]> testItemMap,Map<String,String> baseInfo) {
		
		// Adds the optional test items for the requirement and links them to the scene in two
		// passes. Each value array supplies name, remark and data at indexes 0, 1 and 2, each
		// converted with toString. Each item is inserted on its own so its generated key can be
		// read. The collected keys are then batched into requirement_testpoint_scene with the
		// scene and requirement ids. Exceptions are logged here and not passed on to createScene.
		PreparedStatement ps = null;
		ResultSet rs = null;
		Collection<Object[]> collObjs = testItemMap.values();
		String database = setDatabase(Integer.parseInt(baseInfo.get("projectId")));
		Integer reqId = Integer.parseInt(baseInfo.get("reqId"));
		Integer sceneId = Integer.parseInt(baseInfo.get("sceneId"));
		List<Integer> idsList = new ArrayList<Integer>();
		String sql = null;
		try {
			sql  = new StringBuilder("insert into ").append(database).append(".requirement_testpoint(TESTNAME,TESTREMARK,RQID,TESTDATA) values(?,?,?,?)").toString();
			for(Object[] objs : collObjs) {
				ps = conn.prepareStatement(sql,Statement.RETURN_GENERATED_KEYS);
				ps.setString(1, objs[0].toString());
				ps.setString(2, objs[1].toString());
				ps.setInt(3, reqId);
				ps.setString(4, objs[2].toString());
				ps.execute();
				rs = ps.getGeneratedKeys();
				// An item whose insert returns no generated key gets no link row in the second
				// pass.
				if (rs.next()) {
					idsList.add(rs.getInt(1));
				}
				// Each item's result set and statement are closed before the next statement is
				// prepared.
				closeSession(rs, ps, null, null);
			}
			int count = 0;
			sql = new StringBuilder("insert into ").append(database).append(".requirement_testpoint_scene(TEST_ID,SCENE_ID,RQID) values(?,?,?)").toString();
			ps = conn.prepareStatement(sql);
			for(Integer id : idsList) {
				ps.setInt(1, id);
				ps.setInt(2, sceneId);
				ps.setInt(3, reqId);
				ps.addBatch();
				count++;
				// Flushes every 100 links and resets the counter; the call after the loop sends
				// the rest.
				if(count % 100 == 0) {
					ps.executeBatch();
					count = 0;
				}
				
			}
			ps.executeBatch();
			
		}catch(Exception e) {
			log.error(new StringBuilder("sql:").append(sql).toString());
	        log.error(e.getMessage());
		}finally {
			closeSession(rs, ps, null, null);
		}
		
	}

}
