-- Stand-in for the cn.hme framework's tables: operators, parameters and dictionaries, with seed rows.

create table if not exists frame_optr (
	tsy_id int not null auto_increment primary key,
	login_name varchar(255),
	optr_name varchar(255)
) engine=InnoDB default charset=utf8mb4;

create table if not exists frame_param (
	tsy_id int not null auto_increment primary key,
	param_name varchar(255),
	param_value varchar(255),
	param_remark varchar(2000)
) engine=InnoDB default charset=utf8mb4;

create table if not exists frame_dict (
	tsy_id int not null auto_increment primary key,
	dict_type varchar(255),
	dict_code varchar(255),
	dict_name varchar(255),
	dict_order int
) engine=InnoDB default charset=utf8mb4;

insert ignore into frame_optr (tsy_id, login_name, optr_name) values (1, 'admin', '管理员');
insert ignore into frame_param (tsy_id, param_name, param_value, param_remark) values (1, 'AllowNologin', 'Active', '未登录时以1号用户操作：Active 允许，InActive 不允许');
insert ignore into frame_dict (tsy_id, dict_type, dict_code, dict_name, dict_order) values
	(1, 'FrameStatus', 'Active', '是', 1),
	(2, 'FrameStatus', 'InActive', '否', 2);
