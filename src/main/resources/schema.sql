-- Tables of a project's schema in the host test-center database, loaded into tcd_project_<id>.
-- Columns named extN take only the empty text, null or 0 that tcder writes into them.

-- Case tree: case groups (table_name null; parent_id 0 at the top) and cases (table_name SetN).
-- Case pk_ids are reserved from this table's AUTO_INCREMENT (TCDAOFactroy.ALLCASE()), which the groups use too.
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

-- Counter of the case table numbers N of "SetN" (TCDAOFactroy.SET_ALLCASE()); holds no rows.
CREATE TABLE IF NOT EXISTS set_allcase (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY
) ENGINE=InnoDB;

-- Case steps, case components and case parameters, tied to a case by table_name.
CREATE TABLE IF NOT EXISTS manualcase (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	seq INT,
	contant TEXT,
	project_id INT,
	table_name VARCHAR(64),
	expected_result TEXT,
	created_date DATETIME,
	designer VARCHAR(64)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS allcase_set (
	project_id INT,
	case_name VARCHAR(255),
	com_name VARCHAR(255),
	case_type INT,
	ext1 VARCHAR(255),
	ext2 VARCHAR(255),
	table_name VARCHAR(64),
	wl_action INT,
	ext3 VARCHAR(255),
	ext4 VARCHAR(255),
	ext5 VARCHAR(255),
	ext6 INT,
	set_name VARCHAR(64),
	ext7 INT,
	fk_com_id INT
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS allcase_set_io (
	project_id INT,
	type INT,
	name VARCHAR(255),
	assign VARCHAR(255),
	value TEXT,
	description TEXT,
	ext1 INT,
	table_name VARCHAR(64),
	seq INT
) ENGINE=InnoDB;

-- Scenes of a requirement (pk_id reserved from the AUTO_INCREMENT, TCDAOFactroy.TC_REQ_SCENE()),
-- their steps, components and parameters.
CREATE TABLE IF NOT EXISTS tc_req_scene (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	project_id INT,
	fk_req_id INT,
	scene_name VARCHAR(255),
	scene_desc TEXT,
	scene_rbt VARCHAR(32),
	scene_complexity VARCHAR(32),
	target_source VARCHAR(255),
	file_name VARCHAR(255),
	master VARCHAR(64),
	created_date DATETIME,
	created_user VARCHAR(64),
	source_type INT
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS manualscene (
	seq INT,
	project_id INT,
	scene_id INT,
	contant TEXT,
	expected_result TEXT,
	designer VARCHAR(64),
	ext1 VARCHAR(255),
	ext2 VARCHAR(255)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tc_scene_set (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	project_id INT,
	fk_scene_id INT,
	case_name VARCHAR(255),
	fk_com_id INT,
	case_type INT,
	wl_action INT,
	created_user VARCHAR(64),
	created_date DATETIME
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tc_scene_set_io (
	project_id INT,
	fk_scene_id INT,
	type INT,
	name VARCHAR(255),
	assign VARCHAR(255),
	value TEXT,
	description TEXT,
	seq INT
) ENGINE=InnoDB;

-- Data-pool bindings of scenes (type 1, fk_id scene id) and cases (type 0, fk_id case pk_id).
CREATE TABLE IF NOT EXISTS tc_dp_req_relation (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	project_id INT,
	req_id INT,
	bind_desc VARCHAR(255),
	user_name VARCHAR(64),
	binding_date DATETIME,
	req_name VARCHAR(255),
	scene_name TEXT,
	para_name VARCHAR(255),
	cols_name VARCHAR(255),
	check_mode INT,
	fk_dp_id INT,
	fk_id INT,
	type INT
) ENGINE=InnoDB;

-- Requirement tree (parent_id 0 at the top), its use points and test points.
CREATE TABLE IF NOT EXISTS requirement (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	parent_id INT NOT NULL DEFAULT 0,
	name VARCHAR(255)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS requirement_usepoint (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	rqid INT,
	useName VARCHAR(255),
	useRemark TEXT
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS requirement_testpoint (
	id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	testname VARCHAR(255),
	testremark TEXT,
	rqid INT,
	testdata TEXT
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS requirement_testpoint_scene (
	test_id INT,
	scene_id INT,
	rqid INT
) ENGINE=InnoDB;

-- Component library (parent_id 0 at the top), the script rows of a component in seq order, and
-- its restriction rules, which name script rows by label_name (res_name, and con_name when
-- has_condition is 1) and compare them with literal values (several separated by "|").
CREATE TABLE IF NOT EXISTS tc_component (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	parent_id INT NOT NULL DEFAULT 0,
	name VARCHAR(255),
	version VARCHAR(64),
	description TEXT,
	type INT NOT NULL DEFAULT 0,
	level INT,
	tier VARCHAR(255),
	root_name VARCHAR(255),
	group_name VARCHAR(255),
	data_name VARCHAR(255),
	script_name VARCHAR(255),
	extend_id INT,
	runner_id INT,
	created_user VARCHAR(64),
	created_date DATETIME
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tc_component_data (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	fk_com_id INT NOT NULL,
	seq INT NOT NULL,
	label_name VARCHAR(255),
	label_value TEXT,
	label_type VARCHAR(64),
	description TEXT
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tc_component_restriction (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	fk_com_id INT NOT NULL,
	has_condition INT NOT NULL DEFAULT 0,
	con_name VARCHAR(255) NOT NULL DEFAULT '',
	con_command INT NOT NULL DEFAULT -1,
	con_value TEXT NOT NULL DEFAULT '',
	res_name VARCHAR(255) NOT NULL,
	res_command INT NOT NULL,
	res_value TEXT NOT NULL DEFAULT '',
	res_desc TEXT NOT NULL DEFAULT ''
) ENGINE=InnoDB;

-- Data dictionary: dictionaries (parent_id 0 at the top), their items and the items' values
-- (value_type 0 inner point, 1 boundary, 2 invalid).
CREATE TABLE IF NOT EXISTS tc_data_dict (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	parent_id INT NOT NULL DEFAULT 0,
	name VARCHAR(255),
	description TEXT
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tc_data_item (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	fk_dict_id INT NOT NULL,
	name VARCHAR(255)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tc_data_value (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	fk_item_id INT NOT NULL,
	data_value TEXT,
	value_type INT NOT NULL DEFAULT 0
) ENGINE=InnoDB;

-- Data pools and their columns.
CREATE TABLE IF NOT EXISTS tc_data_pool (
	pk_id INT NOT NULL AUTO_INCREMENT PRIMARY KEY,
	name VARCHAR(255)
) ENGINE=InnoDB;

CREATE TABLE IF NOT EXISTS tc_data_pool_column (
	fk_dp_id INT NOT NULL,
	column_seq INT NOT NULL,
	column_name VARCHAR(255),
	PRIMARY KEY (fk_dp_id, column_seq)
) ENGINE=InnoDB;
