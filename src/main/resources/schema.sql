-- Tables of a project's schema in the host test-center database, loaded into tcd_project_<id>.

-- Case tree: case groups (table_name null; parent_id 0 at the top) and cases (table_name SetN).
CREATE TABLE IF NOT EXISTS allcase (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	project_id INT,
	parent_id INT,
	name VARCHAR(255),
	tier VARCHAR(255),
	scene_id INT,
	table_name VARCHAR(64),
	is_invalidation INT,
	rbt VARCHAR(32),
	created_user VARCHAR(64)
) ENGINE=InnoDB;
