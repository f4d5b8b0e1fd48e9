-- Tables of the deep-sea data system (MariaDB, utf8mb4).

create table if not exists dict_data (
	tsy_id int not null auto_increment primary key,
	data_name varchar(255),
	data_alias varchar(255),
	data_order int
) engine=InnoDB default charset=utf8mb4;

create table if not exists dict_equipment (
	tsy_id int not null auto_increment primary key,
	equipment_name varchar(255),
	equipment_alias varchar(255),
	equipment_order int
) engine=InnoDB default charset=utf8mb4;

create table if not exists dict_platform (
	tsy_id int not null auto_increment primary key,
	platform_name varchar(255),
	platform_alias varchar(255),
	platform_order int
) engine=InnoDB default charset=utf8mb4;

create table if not exists dict_unit_sail (
	tsy_id int not null auto_increment primary key,
	unit_name varchar(255)
) engine=InnoDB default charset=utf8mb4;

create table if not exists dict_unit_share (
	tsy_id int not null auto_increment primary key,
	unit_name varchar(255)
) engine=InnoDB default charset=utf8mb4;

create table if not exists voyage_reg (
	tsy_id int not null auto_increment primary key,
	voyage_name varchar(255),
	ship_name varchar(255),
	serect_status varchar(255),
	voyage_start_date date,
	voyage_end_date date,
	voyage_remark varchar(2000),
	voyage_officer varchar(255),
	funding_org varchar(255),
	funding_code varchar(255),
	navigation_file_name varchar(255),
	create_time datetime,
	voyage_status varchar(255),
	voyage_status_time datetime,
	voyage_mileage varchar(255)
) engine=InnoDB default charset=utf8mb4;

create table if not exists voyage_member (
	tsy_id int not null auto_increment primary key,
	voyage_id int,
	member_name varchar(255),
	member_sex varchar(255),
	member_birthday varchar(255),
	member_unit varchar(255),
	member_dept varchar(255),
	member_remark varchar(2000),
	key voyage_member_voyage_id (voyage_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists voyage_navigation (
	tsy_id int not null auto_increment primary key,
	voyage_id int,
	nav_lon varchar(255),
	nav_lat varchar(255),
	nav_time datetime,
	key voyage_navigation_voyage_id (voyage_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists voyage_log (
	tsy_id int not null auto_increment primary key,
	voyage_id int,
	log_type varchar(255),
	log_value varchar(2000),
	login_name varchar(255),
	optr_id int,
	optr_name varchar(255),
	key voyage_log_voyage_id (voyage_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists sample_dataset (
	tsy_id int not null auto_increment primary key,
	voyage_id int,
	voyage_name varchar(255),
	dataset_name varchar(255),
	platform_id int,
	platform_type varchar(255),
	platform_name varchar(255),
	platform_alias varchar(255),
	equipment_id int,
	equipment_type varchar(255),
	equipment_alias varchar(255),
	equipment_sn varchar(255),
	data_id int,
	data_type varchar(255),
	data_alias varchar(255),
	job_type varchar(255),
	diving_sn varchar(255),
	diving_track_file varchar(255),
	wiring_lon varchar(255),
	wiring_lat varchar(255),
	wiring_deep varchar(255),
	water_in_time datetime,
	water_out_time datetime,
	water_minutes int,
	driver_left varchar(255),
	driver_unit_left varchar(255),
	driver_right varchar(255),
	driver_unit_right varchar(255),
	driver_master varchar(255),
	bottom_time datetime,
	throwing_time datetime,
	receive_time datetime,
	job_minutes int,
	create_time datetime,
	key sample_dataset_voyage_id (voyage_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists sample_dataset_track (
	tsy_id int not null auto_increment primary key,
	dataset_id int,
	track_lon varchar(255),
	track_lat varchar(255),
	track_time datetime,
	key sample_dataset_track_dataset_id (dataset_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists sample_line (
	tsy_id int not null auto_increment primary key,
	dataset_id int,
	dataset_name varchar(255),
	sample_name varchar(255),
	sample_seq varchar(255),
	line_sn varchar(255),
	line_deep varchar(255),
	start_lon varchar(255),
	start_lat varchar(255),
	end_lon varchar(255),
	end_lat varchar(255),
	start_time datetime,
	end_time datetime,
	sample_status varchar(255),
	funding_org varchar(255),
	sample_remark varchar(2000),
	publish_rule varchar(255),
	sample_tag_name varchar(255),
	sample_tag_value varchar(255),
	track_file_name varchar(255),
	create_time datetime,
	key sample_line_dataset_id (dataset_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists sample_line_track (
	tsy_id int not null auto_increment primary key,
	line_id int,
	track_lon varchar(255),
	track_lat varchar(255),
	track_time datetime,
	key sample_line_track_line_id (line_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists sample_station (
	tsy_id int not null auto_increment primary key,
	dataset_id int,
	dataset_name varchar(255),
	sample_name varchar(255),
	sample_seq varchar(255),
	sampling_time datetime,
	sampling_lon varchar(255),
	sampling_lat varchar(255),
	sampling_deep varchar(255),
	funding_org varchar(255),
	sample_remark varchar(2000),
	publish_rule varchar(255),
	sample_tag_name varchar(255),
	sample_tag_value varchar(255),
	create_time datetime,
	key sample_station_dataset_id (dataset_id)
) engine=InnoDB default charset=utf8mb4;

create table if not exists sar_reg (
	tsy_id int not null auto_increment primary key,
	sar_name varchar(255),
	optr_id int,
	optr_name varchar(255),
	create_time datetime,
	sar_status varchar(255),
	sar_status_time datetime
) engine=InnoDB default charset=utf8mb4;

create table if not exists sar_file (
	tsy_id int not null auto_increment primary key,
	sar_id int,
	file_name varchar(255),
	file_path varchar(2000),
	file_remark varchar(2000),
	upload_time datetime,
	key sar_file_sar_id (sar_id)
) engine=InnoDB default charset=utf8mb4;
