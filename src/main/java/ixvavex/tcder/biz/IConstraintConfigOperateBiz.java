package ixvavex.tcder.biz;

import java.util.List;
import java.util.Map;

import ixvavex.tcder.bean.image.vo.TCDRestrictionBeanVo;

/**
 * Every mutating method hands back the whole restriction list after the change, so callers can
 * replace their copy instead of patching it.
 */
public interface IConstraintConfigOperateBiz{
	/**
	 * 增加限制条件
	 * @param restriction
	 * @return
	 */
	public List<TCDRestrictionBeanVo> addConstraint(TCDRestrictionBeanVo restriction) ;
	
	/**
	 * 删除限制条件
	 * @param index
	 * @return
	 */
	public List<TCDRestrictionBeanVo> deleteConstraint(int index) ;
	
	/**
	 * 保存限制条件修改
	 * @return
	 */
	public List<TCDRestrictionBeanVo> updateConstraint();
	
	/**
	 * 根据当前场景返回能使用的限制条件
	 * @return
	 */
	public Map<String, Object> getConstraintByCurrentScene() ;
	
	/**
	 * 修改限制条件
	 * @param index
	 * @param restriction
	 * @return
	 */
	public List<TCDRestrictionBeanVo> modifyConstraint(int index, TCDRestrictionBeanVo restriction) ;
		
	/**
	 * 获得限制条件配置器全局数据（可以使用的遮罩、限制事项以及限制条件）
	 * @return 
	 * 		<br />restrictions: Object 若用户没选择任何场景，则返回list&lt;String&gt;，内容为所有可选择的限制条件名字，若用户指定了场景，则返回List&lt;TCDRestrictionBeanVo&gt;
	 * 		<br />stRestrictions: List&lt;TCDRestrictionBeanVo&gt; 所有还未设定到场景的限制条件
	 *		<br />nsRestrictions: List&lt;TCDRestrictionBeanVo&gt; 所有不能设置的限制条件
	 * 	      以上各字段若出现异常，返回为null
	 */
	public Map<String, Object> getDataInfo();

}
