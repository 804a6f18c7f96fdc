{"views":[
{"name":"l_matn","type":"Label","event":""}
]}
