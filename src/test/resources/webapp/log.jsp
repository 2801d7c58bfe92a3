<%@ taglib uri="urn:ccam:taglib:log" prefix="CCAM" %>
<CCAM:Debug category="web.test">a debug message</CCAM:Debug>
<CCAM:Info category="web.test">Web.Info.001</CCAM:Info>
<CCAM:Warn category="web.test">a warning</CCAM:Warn>
<CCAM:Error category="web.test">Web.Error.404</CCAM:Error>
logged
