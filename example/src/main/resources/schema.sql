CREATE TABLE t_user (
	id BIGINT AUTO_INCREMENT PRIMARY KEY,
	user_code VARCHAR(64) NOT NULL UNIQUE,
	user_name VARCHAR(64),
	password VARCHAR(32),
	cpy_code VARCHAR(64),
	cpy_name VARCHAR(64),
	create_code VARCHAR(64),
	create_name VARCHAR(64),
	create_dept_code VARCHAR(64),
	create_dept_name VARCHAR(64),
	owner_code VARCHAR(64),
	owner_name VARCHAR(64),
	owner_dept_code VARCHAR(64),
	owner_dept_name VARCHAR(64),
	last_update_code VARCHAR(64),
	last_update_name VARCHAR(64),
	create_time TIMESTAMP,
	last_update_time TIMESTAMP
);

-- the seeded user: admin, password 123456
INSERT INTO t_user (user_code, user_name, password, cpy_code, cpy_name, owner_dept_code, owner_dept_name, create_time, last_update_time)
VALUES ('admin', 'Administrator', 'e10adc3949ba59abbe56e057f20f883e', 'c001', 'Example Co', 'd001', 'IT', CURRENT_TIMESTAMP, CURRENT_TIMESTAMP);
