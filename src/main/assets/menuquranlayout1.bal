{"views":[
 {"name":"lab_menu","type":"Label","text":"\ue5d2","typeface":"MATERIALICONS","gravity":"CENTER"},
 {"name":"label1","type":"Label","event":""},
 {"name":"label2","type":"Label","event":""},
 {"name":"labbdg","type":"Label","event":""},
 {"name":"lab_lan","type":"Label","text":"\ue894","typeface":"MATERIALICONS","gravity":"CENTER"},
 {"name":"panlast"},
 {"name":"imageview1","type":"ImageView","parent":"panlast","event":""},
 {"name":"label3","type":"Label","parent":"panlast","event":""},
 {"name":"label4","type":"Label","parent":"panlast","event":""},
 {"name":"label5","type":"Label","parent":"panlast","event":""},
 {"name":"l_asas","type":"Label","parent":"panlast","event":"","text":"پیشرفت مطالعه"},
 {"name":"cpm1","type":"arcProgressMaster","wrapper":"circleprogressmasterwrapper.arcProgressMasterWrapper","parent":"panlast","event":""},
 {"name":"labcpm1","type":"Label","parent":"panlast","event":""},
 {"name":"panscr","event":""}
]}
