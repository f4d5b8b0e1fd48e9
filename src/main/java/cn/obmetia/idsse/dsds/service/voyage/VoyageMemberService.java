/*
 * Imports the crew list of a voyage from table rows and offers single-member edits. uploadMember
 * deletes the voyage's members, reads each row's cells by position, inserts one member per row
 * until the first row whose first cell is empty, and logs the count through
 * VoyageRegService.logVoyage. editMember and deleteMember act on a single member by key.
 */
package cn.obmetia.idsse.dsds.service.voyage;

import cn.hme.data.model.frame.optr.FrameOptr;
import cn.hme.framework.helper.date.LocalDateHelper;
import cn.hme.framework.web.exception.BusinessException;
import cn.hme.framework.web.helper.FrameAssertHelper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageLogMapper;
import cn.obmetia.data.idsse.dsds.mapper.voyage.VoyageMemberMapper;
import cn.obmetia.data.idsse.dsds.model.voyage.VoyageMember;

import java.time.LocalDate;
import java.util.ArrayList;
import java.util.List;

import org.springframework.beans.factory.annotation.Autowired;
import org.springframework.stereotype.Service;

@Service
public class VoyageMemberService {
	
	@Autowired
	private VoyageMemberMapper mMember;
	
	@Autowired
	private VoyageLogMapper mLog;
	
	/**
	 * 上传航次参航人员
	 * @param voyage_id
	 * @param values
	 * @param optr
	 * @return
	 */
	public List<VoyageMember> uploadMember(int voyage_id,List<List<String>> values,FrameOptr optr)
	{
		FrameAssertHelper.hasValue(values, "参航人员数量为空，请检查！");
		LocalDate startDate = LocalDateHelper.parseDate("1900-01-01");
		mMember.deleteByColumn("voyage_id", voyage_id);
		List<VoyageMember> memberArray = new ArrayList<VoyageMember>();
		for(int i = 0;i < values.size(); i++)
		{
			List<String> list = values.get(i);
			// A row that gets past this check must have at least six cells, read by position as
			// name, sex, birthday, unit, department and remark.
			String value = list.get(0);
			if(value == null || value.trim().length() == 0)
			{
				break;
			}else
			{
				VoyageMember m = new VoyageMember();
				m.setMember_name(list.get(0));
				m.setMember_sex(list.get(1));
				String date = list.get(2);
				if(date != null)
				{
					// 生日可能是以 1900-01-01 为起点的天数，无法解析时保留原文
					try {
						// For example "36524" becomes the formatted date of 2000-01-01;
						// non-numeric text throws here and is swallowed, leaving the birthday
						// null.
						m.setMember_birthday(LocalDateHelper.format(startDate.plusDays(Integer.parseInt(date))));
					}catch(Exception ee) {
						
					}
					// A fresh member starts with no birthday, so null here means the day count
					// could not be used and the raw text is kept.
					if(m.getMember_birthday() == null)
						m.setMember_birthday(date);
				}
				
				m.setMember_unit(list.get(3));
				m.setMember_dept(list.get(4));
				m.setMember_remark(list.get(5));
				m.setVoyage_id(voyage_id);
				mMember.insert(m);
				memberArray.add(m);
			}
		}
		// No log entry is written when no member was imported.
		if(memberArray.size() > 0)
			VoyageRegService.logVoyage(mLog, voyage_id, optr, "UploadMebmer", "成功导入["+memberArray.size()+"]条参航人员");
		return memberArray;
	}
	
	public void throwError(int row,String msg)
	{
		row = row + 1;
		throw new BusinessException("航次参航人员导入失败->第["+row+"]行:"+msg);
	}
	
	public void editMember(VoyageMember member)
	{
		// A null key marks a new member to insert; any other key updates the existing row.
		if(member.getTsy_id() == null)
			mMember.insert(member);
		else
			mMember.update(member);
	}
	
	public void deleteMember(int member_id)
	{
		mMember.deleteByKey(member_id);
	}
}
