package ixvavex.tcder.biz;

import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.DataTreeNode;
import ixvavex.tcder.bean.vo.scene.DataBeanVo;
import ixvavex.tcder.bean.vo.scene.UserDataBeanVo;

/**
 * Most actions work on the scene and user-data state held in the session and return the refreshed
 * list, so calls depend on an earlier init having set that state.
 */
public interface IRestrictionOperBiz {
	/**
	 * 初始化画面
	 * 
	 * @param sceneId
	 *            场景ID
	 * @return HashMap结构的结果集
	 * 				<data>取得的数据</data>
	 * 					<br />dataPool：DataPool
	 * 					<br />editUserDataBean：编辑用UserData
	 * 					<br />originalUserDataBean:原UserData
	 * 					<br />sceneName:场景名字
	 * 					<br />imageItems:划面项目
	 *	            <error>错误状态</error>
	 * 					<br />错误码10， 机种、段取等场景基础数据错误
	 * 					<br />错误码20， 画面数据错误
	 * 					<br />错误码30， sbi或者sceneBean为空
	 * 					<br />错误码40， 数据池为空
	 * 					<br />错误码50， 代表该场景下没有可以编辑的遮罩
	 */
	public Map<String, Object> initRestrictionDesingAction(String sceneId);

	/**
	 * 双击UserData，返回可编辑参数UserDataBean<br>
	 * 
	 * @param userDataBeanId
	 *            画面控件ID
	 * 
	 * @return 对象数组
	 * 			<br />[0] 可编辑UserDataBeanVo对象
	 * 			<br />[1] 失败原因：1-该遮罩控件已经绑定了数据池
	 */

	public Object[] onDoubleClickUserDataBeanTableAction(String userDataBeanId);

	/**
	 * 添加数据
	 * 
	 * @param dataBeans
	 *            当前画面表格中的数据
	 * @param newDataName
	 *            要添加的数据名称
	 * @param variableDictionaryChecked
	 *            是否选中变量字典
	 * @return DataBeanVo标准List
	 */
	public List<DataBeanVo> clickAddDataButtonAction(List<DataBeanVo> dataBeans, final String newDataName, final boolean variableDictionaryChecked);

	/**
	 * 场景名字输入区域的焦点移出事件
	 * 
	 * @param sceneName
	 *            新场景名字
	 * @return “-”，则表示修改成功，其他表示出现错误
	 */
	public String sceneNameTextInputFocusOutAction(String sceneName);

	/**
	 * 在场景的委员会下拉列表选择其他划面项目时，划面中的UserDataBean的对象过滤，根据场景ID的不同
	 * 
	 * @param oldValue
	 *            场景旧的ID
	 * @param userDataBeans
	 *            划面中的UserDataBean对象
	 * @return 返回标准List&lt; UserDataBean &gt;
	 */
	public List<UserDataBeanVo> sceneImageItemTableChangeAction(String oldValue, List<UserDataBeanVo> userDataBeans);


	/**
	 * 单一选复数的check box选择事件<br>
	 * 在UserDataBean的对象中，当点击"单一、复数"的chebox时，对当前划面的UserData对象的属性进行设置
	 * 
	 * @param userDataBeanId
	 *            画面控件id
	 * @param addInputParameterChecked
	 *            check状态
	 * @return 设置后的UserDataBeanVo列表
	 */
	public List<UserDataBeanVo> changeUserDataBeanTableMorSCheckBoxAction(String userDataBeanId, boolean addInputParameterChecked);


	/**
	 * 输入区域的check box选择事件<br>
	 * 在UserDataBean的对象中，当点击"输入区域"的chebox时，对当前划面的UserData对象的属性进行设置
	 * 
	 * @param userDataBeanId
	 *            画面控件id
	 * @param inputParameterChecked
	 *            check状态
	 * @return 设置后的UserDataBeanVo列表
	 */
	public List<UserDataBeanVo> changeUserDataBeanTableInputParameterCheckBoxAction(String userDataBeanId, boolean inputParameterChecked);

	/**
	 * 数据填充的check box选择事件<br>
	 * 在UserDataBean的对象中，当点击"数据填充"的chebox时，对当前划面的UserData对象的属性进行设置
	 * 
	 * @param userDataBeanId
	 *            画面控件id
	 * @param dataFillTypeChecked
	 *            check状态
	 * @return 设置后的UserDataBeanVo列表
	 */
	public List<UserDataBeanVo> changeUserDataBeanTableDataFillTypeCheckBoxAction(String userDataBeanId, boolean dataFillTypeChecked);


	/**
	 * 通过用户选定的数据、遮罩 生成单个发送数据队列。
	 * @param selections
	 * @return 发送数据队列名
	 */
	public List<String> clickBuildDataButtonAction(Object[] selections);

	/**
	 * 清空数据池中的全部数据
	 * @return 返回删除array
	 */
	public List<DataBeanVo> clickRemoveSelectedDatasAction(Object[] dataBeans, final String removeDataName);

	/**
	 * 根据画面控件ID和dableTalbe.type和场景ID、要修改的目标数据，对其进行DataType的修改
	 * @param newDataType
	 *            新数据类型
	 * @param dataIds
	 *            要修改的数据ID
	 * @param oldDataName
	 * @param dataBeans
	 *            画面中的数据对象
	 * @return 返回值为修改后的数据对象
	 */
	public List<DataBeanVo> clickUpdateSelectedDataTypeAction(final int newDataType, List<String> dataIds, String oldDataName, List<DataBeanVo> dataBeans);

	/**
	 * 点击 _leftOrRightButton_ 按钮
	 * @param isNext 是否点击next按钮，false则为点击last按钮
	 * @param sceneId 划面ID
	 * @param oldDataName 
	 * @param dataBeans 
	 * @return 	</br> 返回画面元素当前被选中的选项的对应名字与类型		</br> 
	 * 元素一为现编辑对象， 元素二为原始对象 				</br>
	 * dataFillType = 1  					</br>
	 * 用入区域选定状态和元素的可编辑状态：默认null 	   	</br>
	 * 画面控件类型：原手T动值或数据池数据。			
	 */
	public Object[] clickGotoLastOrNextButtonAction(Boolean isNext, String sceneId, String oldDataName, List<DataBeanVo> dataBeans);
	
	/**
	 * 获得数据
	 * @param dataTpye 数据类型
	 * @param pid 一般为画面控件id或-1
	 * @return
	 */
	public List<DataTreeNode> getDataItems(int dataTpye,Integer pid);
	
	/**
	 * 获取数据字典数据
	 * @return 返回 list<code>DataTreeNode</code>
	 */
	public List<DataTreeNode> getDataDictionary();

	/**
	 * 获得数据
	 * @param sourceOriginalLanguage 语种
	 * @param value 数据类型
	 * @return 返回 list<code>DataTreeNode</code>
	 */
	public List<DataTreeNode> getDataBeans(int sourceOriginalLanguage,int value);

	/**
	 * 添加数据
	 * @param vdList 数据列表
	 * @param name 数据名称
	 * @return 返回dataId数据列表
	 */
	public List<String> clickAddDataDictionaryDataButton(List<DataTreeNode> vdList,String name);

	/**
	 * 输入区域输入设定
	 * @param uid
	 * @param id
	 * @return
	 */
	public String clickMOrSCheckBoxAction(String uid, Boolean id);
	
	/**
	 * 关闭画面
	 * @param sceneId
	 * @param isSave
	 * @param selecteDataType
	 * @param dataBeans
	 * @return  任意一个变量遮罩, 返回空List<UserDataBeanVo>
	 */
	public List<UserDataBeanVo> closeEditUserDataBeanFrame(String sceneId, Boolean isSave, String selecteDataType, List<DataBeanVo> dataBeans);
	
	/**
	 * 绑定数据池
	 * @param userDataBean
	 * @return  任意一个变量遮罩, 返回空List<UserDataBeanVo>
	 */
	public List<UserDataBeanVo> bindDataPoolRelation(UserDataBeanVo userDataBean);
	
	/**
	 * 清空划面上的数据池关联
	 * @param uid
	 * @return  任意一个变量遮罩, 返回空List<UserDataBeanVo>
	 */
	public List<UserDataBeanVo> cleanDataPoolRelationAction(String uid);
	
    /**
     * 主要用于关闭编辑，点击编辑遮罩后调用
     * @param userDataBeans
     * @return
     */
    public String saveLastItemUserDataBeanListInfomationAction(List<UserDataBeanVo> userDataBeans);
}
