/*
 * Serializable holder for one scene record: its name, two text attributes and author name, plus
 * integer ids linking it to a project and a requirement, its own id and a type code. It has only
 * accessors, so callers fill it field by field.
 */
package ixvavex.tcder.bean;

import java.io.Serializable;

public class TCReqSceneInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	private String sceneName, sceneRBT, sceneComplex, authorName;
	/**
	 * Every int field is 0 until set, so a 0 id cannot be told apart from one never assigned.
	 */
	private int projectID, requirementID, id, sceneType;
	public int getProjectID() {
		return projectID;
	}
	public void setProjectID(int projectID) {
		this.projectID = projectID;
	}

	public int getRequirementID() {
		return requirementID;
	}

	public void setRequirementID(int requirementID) {
		this.requirementID = requirementID;
	}

	public String getSceneName() {
		return sceneName;
	}

	public void setSceneName(String sceneName) {
		this.sceneName = sceneName;
	}

	public String getSceneRBT() {
		return sceneRBT;
	}

	public void setSceneRBT(String sceneRBT) {
		this.sceneRBT = sceneRBT;
	}

	public String getSceneComplex() {
		return sceneComplex;
	}

	public void setSceneComplex(String sceneComplex) {
		this.sceneComplex = sceneComplex;
	}
	

	/**
	 * Returns only the scene name, so list displays show just that, and it is null while no name
	 * is set.
	 */
	@Override
	public String toString() {
		return sceneName;
	}


	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	public String getAuthorName() {
		return authorName;
	}
	public void setAuthorName(String authorName) {
		this.authorName = authorName;
	}
	/**
	 * @return the sceneType
	 */
	public int getSceneType() {
		return sceneType;
	}
	/**
	 * @param sceneType the sceneType to set
	 */
	public void setSceneType(int sceneType) {
		this.sceneType = sceneType;
	}
	
	
	

}
