{"views":[
 {"name":"panbalas","event":""},
 {"name":"labposht","type":"Label","event":""},
 {"name":"lab_back","type":"Label","text":"\ue5c4","typeface":"MATERIALICONS","gravity":"CENTER"},
 {"name":"l_name","type":"Label","event":""}
]}
