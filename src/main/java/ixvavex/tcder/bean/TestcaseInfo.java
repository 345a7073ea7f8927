/*
 * Describes one generated test case as a name, a type code and an ordered list of data-value
 * timestamp ids, plus selection and insert flags and two float weights. List order matters:
 * isSameDataBeanList compares entries position by position, and clone(String,int) replaces one
 * position to derive a new random case from an existing one. Both clone methods and the copy
 * constructor build a fresh list, so the copy can be edited without touching the source.
 */
package ixvavex.tcder.bean;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import ixvavex.tcder.util.RandomHelper;

/**
 * 此类中存储的是某条用例对对应的数据索引 如testcaseName="1" TYPE = 0
 * datTimeIdVList = [dataTime1,dataTime2...]
 * 
 */
// 测试用例列表中的javaBean
public class TestcaseInfo implements Serializable {
	private static final long serialVersionUID = -4170358413944761655L;

	public static final int CREATE_TYPE_ALL      = 0;
	public static final int CREATE_TYPE_POSITIVE = 1;
	public static final int CREATE_TYPE_NEGATIVE = 2;
	
	public static final int TYPE_POSITIVE_TESTCASE = 0;
	public static final int TYPE_NEGATIVE_TESTCASE = 1;
	public static final int TYPE_OTHER_TESTCASE    = 2;
	
	public static final int TO_NULL = 0;
	public static final int TO_TC   = 1;
	public static final int TO_QC   = 2;
	
	/**
	 * Both weights start at 1 and the id list starts empty but non-null, so entries can be added
	 * at once. timeId and testcaseName stay null, and type stays 0, which is
	 * TYPE_POSITIVE_TESTCASE.
	 */
	public TestcaseInfo() {
		select = false;
		rbtv_tmp = 1;
		rbtv_final = 1;
		dataBeanTimeIdVList = new ArrayList<String>();
	}
	
	/**
	 * @Description:复制TestCaseInfo
	 * @param  tc
	 */
	public TestcaseInfo(TestcaseInfo tc){
		// Copies every field. The id list is rebuilt as a new ArrayList, so the strings are
		// shared, but adding or replacing entries in either case leaves the other unchanged.
		select = tc.isSelect();
		rbtv_tmp = tc.getRbtv_tmp();
		rbtv_final = tc.getRbtv_final();
		insert = tc.isInsert();
		timeId = tc.getTimeId();
		testcaseName = tc.getTestcaseName();
		type = tc.getType();
		dataBeanTimeIdVList = new ArrayList<String>(tc.getDataBeanTimeIdVList());
	}
	/**
	 * @Description: 边界用例是false 正常用例是true
	 */
	private boolean select = false;
	
	/**
	 * @Description: 如果是等价类的案例 保存到测试用例表中 为false
	 */
	private boolean insert = false;

	/**
	 * 
	 *  用例对应的参数判定树中节点时间戳值（第一个数据可能填充多个数据[参数名称与参数默认值]）<p>
	 * 首个元素对应第一个数据对应的时间戳<p>
	 */
	private String timeId;
	
	/**
	 * 用例名称
	 */
	private String testcaseName;

	/**
	 * 用例类型（参考{@link #TYPE_POSITIVE_TESTCASE}）
	 */
	private int type;

	/**
	 * 排列组合的值
	 */
	private float rbtv_tmp;
	/**
	 * 最终的排列组合的值
	 */
	private float rbtv_final;

	/**
	 * 用例中一条数据对应的时间戳<p>
	 * 参数对应的数据值时间戳的<p>
	 * 可在数据值表中删除此值，可删除该表此时间戳的数据
	 */
	private List<String> dataBeanTimeIdVList;

	public boolean isSelect() {
		return select;
	}

	public void setSelect(boolean select) {
		this.select = select;
	}

	public int getType() {
		return type;
	}

	public void setType(int type) {
		this.type = type;
	}

	public List<String> getDataBeanTimeIdVList() {
		return dataBeanTimeIdVList;
	}

	public void setDataBeanTimeIdVList(List<String> dataBeanTimeIdVList) {
		this.dataBeanTimeIdVList = dataBeanTimeIdVList;
	}

	public String getTestcaseName() {
		return testcaseName;
	}

	public void setTestcaseName(String testcaseName) {
		this.testcaseName = testcaseName;
	}

	public float getRbtv_tmp() {
		return rbtv_tmp;
	}

	public void setRbtv_tmp(float rbtv_tmp) {
		this.rbtv_tmp = rbtv_tmp;
	}

	public float getRbtv_final() {
		return rbtv_final;
	}

	public void setRbtv_final(float rbtv_final) {
		this.rbtv_final = rbtv_final;
	}

	public String getTimeId() {
		return timeId;
	}

	public void setTimeId(String timeId) {
		this.timeId = timeId;
	}

	public boolean isInsert() {
		return insert;
	}

	public void setInsert(boolean insert) {
		this.insert = insert;
	}

	/**
	 * @Description:判断测试用例生成时选择的数据是否一样
	 * @param  testcaseInfo
	 * @return
	 */
	public boolean isSameDataBeanList(TestcaseInfo testcaseInfo) {
		// Starts true, so an empty list matches anything. The other case's list must have at least
		// as many entries, and entries past this list's length are not checked: [a,b] against
		// [a,b,c] gives true, while [a,b] against [a,x] stops at index 1 with false.
		boolean result = true;
		for (int i = 0; i < dataBeanTimeIdVList.size(); i++) {
			result = dataBeanTimeIdVList.get(i).equals(testcaseInfo.getDataBeanTimeIdVList().get(i));
			if(!result){
				return false;
			}
		}
		return result;
		
	}
	
	/**
	 * 
	  * @Description: 根据已经有的用例的数据集合
	 *               创建一个新的用例数据集合（随机生成用例中使用的方法）
	  * @param timeId 新的数据timeId
	  * @param index 在数据集合中被替换为新timeId的位置
	  * @return
	 */
	public TestcaseInfo clone(String timeId,int index){
		// The copy keeps only the type and the ids. select, insert, timeId and the weights fall
		// back to the constructor defaults, and the name comes fresh from
		// RandomHelper.getCurrentTimeToName().
		TestcaseInfo tcase=new TestcaseInfo();
		tcase.setType(this.getType());
		List<String> dataTimeIdList=new ArrayList<String>(dataBeanTimeIdVList.size());
		for (String string : dataBeanTimeIdVList) {
			dataTimeIdList.add(string);
		}
		tcase.setTestcaseName(RandomHelper.getCurrentTimeToName());
		// index must be within 0..size-1, or set throws IndexOutOfBoundsException. For example,
		// [a,b,c] with index 1 and timeId x gives [a,x,c], while this case keeps [a,b,c].
		dataTimeIdList.set(index,timeId);
		tcase.setDataBeanTimeIdVList(dataTimeIdList);
		return tcase;
	}
	
	 /**
	  * Unlike clone(String,int), this copy is typed TYPE_POSITIVE_TESTCASE whatever this case's
	  * type is. It keeps every id unchanged, gets a new name, and is built directly rather than
	  * through Object.clone.
	  */
	 @Override
		public TestcaseInfo clone(){
			TestcaseInfo tcase=new TestcaseInfo();
			tcase.setType(TYPE_POSITIVE_TESTCASE);
			List<String> dataTimeIdList=new ArrayList<String>(dataBeanTimeIdVList.size());
			for (String string : dataBeanTimeIdVList) {
				dataTimeIdList.add(string);
			}
			tcase.setTestcaseName(RandomHelper.getCurrentTimeToName());
			tcase.setDataBeanTimeIdVList(dataTimeIdList);
			return tcase;
		}
}
